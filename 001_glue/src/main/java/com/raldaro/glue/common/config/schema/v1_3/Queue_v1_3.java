package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Queue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.3")
public class Queue_v1_3
    implements Serializable
{

    /**
     * BigInteger allows values of any size, including negatives; a caller converting to int or
     * long must check the range first.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected BigInteger maxQueueSize;
    /**
     * This is required like the other two attributes, but without validation a missing attribute
     * leaves it null.
     */
    @XmlAttribute(name = "max-disk-space", required = true)
    protected BigInteger maxDiskSpace;
    /**
     * This class does not relate the batch size to the queue size; keeping the batch size no
     * larger is up to the caller.
     */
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
