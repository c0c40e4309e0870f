package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * There is no propOrder because all three values are attributes, whose order XML does not fix.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.5")
public class Queue_v1_5
    implements Serializable
{

    /**
     * BigInteger accepts an integer of any size from the document, so reading never overflows
     * here. longValue or intValue keeps only the low bits of a larger value, while longValueExact
     * throws instead.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected BigInteger maxQueueSize;
    @XmlAttribute(name = "max-disk-space", required = true)
    protected BigInteger maxDiskSpace;
    @XmlAttribute(name = "max-batch-size", required = true)
    protected BigInteger maxBatchSize;

    /**
     * Gets the value of the maxQueueSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaxQueueSize() {
        return maxQueueSize;
    }

    /**
     * Sets the value of the maxQueueSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxQueueSize(BigInteger value) {
        // Passing null removes the attribute on marshal, even though the schema marks it required.
        this.maxQueueSize = value;
    }

    /**
     * Gets the value of the maxDiskSpace property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaxDiskSpace() {
        return maxDiskSpace;
    }

    /**
     * Sets the value of the maxDiskSpace property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxDiskSpace(BigInteger value) {
        this.maxDiskSpace = value;
    }

    /**
     * Gets the value of the maxBatchSize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getMaxBatchSize() {
        return maxBatchSize;
    }

    /**
     * Sets the value of the maxBatchSize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxBatchSize(BigInteger value) {
        this.maxBatchSize = value;
    }

}
