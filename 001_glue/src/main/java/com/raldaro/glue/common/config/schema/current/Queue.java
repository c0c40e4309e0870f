package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is needed because every property is an XML attribute, and attribute order carries
 * no meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.2")
public class Queue
        implements Serializable {

    /**
     * BigInteger holds any size the schema allows without overflow; a caller narrowing it to long
     * or int must check its range.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected BigInteger maxQueueSize;
    /**
     * Required in the schema, yet left null when the attribute is absent unless schema validation
     * is turned on.
     */
    @XmlAttribute(name = "max-disk-space", required = true)
    protected BigInteger maxDiskSpace;
    @XmlAttribute(name = "max-batch-size", required = true)
    protected BigInteger maxBatchSize;

    /**
     * Gets the value of the maxQueueSize property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getMaxQueueSize() {
        // May return null when the attribute was missing from the file.
        return maxQueueSize;
    }

    /**
     * Sets the value of the maxQueueSize property.
     *
     * @param value allowed object is
     * {@link BigInteger }
     */
    public void setMaxQueueSize(BigInteger value) {
        this.maxQueueSize = value;
    }

    /**
     * Gets the value of the maxDiskSpace property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getMaxDiskSpace() {
        return maxDiskSpace;
    }

    /**
     * Sets the value of the maxDiskSpace property.
     *
     * @param value allowed object is
     * {@link BigInteger }
     */
    public void setMaxDiskSpace(BigInteger value) {
        this.maxDiskSpace = value;
    }

    /**
     * Gets the value of the maxBatchSize property.
     *
     * @return possible object is
     * {@link BigInteger }
     */
    public BigInteger getMaxBatchSize() {
        return maxBatchSize;
    }

    /**
     * Sets the value of the maxBatchSize property.
     *
     * @param value allowed object is
     * {@link BigInteger }
     */
    public void setMaxBatchSize(BigInteger value) {
        this.maxBatchSize = value;
    }

}
