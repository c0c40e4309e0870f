package com.raldaro.glue.common.config.schema.v1_4;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * All three limits are XML attributes, not elements, so they carry no namespace. BigInteger
 * accepts values of any size, and callers narrowing them to int or long can overflow.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.4")
public class Queue_v1_4
    implements Serializable
{

    /**
     * Each attribute is marked required, but when one is absent without validation, the BigInteger
     * stays null rather than zero.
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
