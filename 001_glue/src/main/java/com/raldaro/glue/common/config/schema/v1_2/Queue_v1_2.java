/*
 * Holds three size limits for one queue, read from XML attributes rather than child elements;
 * QueueSizes_v1_2 keeps one of these for upstream and one for downstream.
 */
package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.2")
public class Queue_v1_2
    implements Serializable
{

    /**
     * The attribute names set no namespace, unlike the elements in the other classes, and
     * BigInteger lets a value of any size be bound.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected BigInteger maxQueueSize;
    @XmlAttribute(name = "max-disk-space", required = true)
    protected BigInteger maxDiskSpace;
    @XmlAttribute(name = "max-batch-size", required = true)
    protected BigInteger maxBatchSize;

    /**
     * Returns null if the attribute was never read or set.
     */
    public BigInteger getMaxQueueSize() {
        return maxQueueSize;
    }

    public void setMaxQueueSize(BigInteger value) {
        this.maxQueueSize = value;
    }

    public BigInteger getMaxDiskSpace() {
        return maxDiskSpace;
    }

    public void setMaxDiskSpace(BigInteger value) {
        this.maxDiskSpace = value;
    }

    public BigInteger getMaxBatchSize() {
        return maxBatchSize;
    }

    public void setMaxBatchSize(BigInteger value) {
        this.maxBatchSize = value;
    }

}
