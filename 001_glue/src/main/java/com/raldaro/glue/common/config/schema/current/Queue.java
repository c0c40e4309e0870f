package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * No propOrder is needed because every property is an XML attribute, and attribute order carries
 * no meaning.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.6")
public class Queue
        implements Serializable {

    /**
     * From 1.6 on the sizes are plain int and long values.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected int maxQueueSize;
    /**
     * Required in the schema, yet left null when the attribute is absent unless schema validation
     * is turned on.
     */
    @XmlAttribute(name = "max-disk-space", required = true)
    protected long maxDiskSpace;
    @XmlAttribute(name = "max-batch-size", required = true)
    protected int maxBatchSize;
    /**
     * Whether resource settings may change the queue at run time; absent means true.
     */
    @XmlAttribute(name = "allow-runtime-change")
    protected Boolean allowRuntimeChange;

    /**
     * Gets the value of the maxQueueSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public int getMaxQueueSize() {
        return maxQueueSize;
    }

    /**
     * Sets the value of the maxQueueSize property.
     *
     * @param value allowed object is
     * {@link Integer }
     */
    public void setMaxQueueSize(int value) {
        this.maxQueueSize = value;
    }

    /**
     * Gets the value of the maxDiskSpace property.
     *
     * @return possible object is
     * {@link Long }
     */
    public long getMaxDiskSpace() {
        return maxDiskSpace;
    }

    /**
     * Sets the value of the maxDiskSpace property.
     *
     * @param value allowed object is
     * {@link Long }
     */
    public void setMaxDiskSpace(long value) {
        this.maxDiskSpace = value;
    }

    /**
     * Gets the value of the maxBatchSize property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public int getMaxBatchSize() {
        return maxBatchSize;
    }

    /**
     * Sets the value of the maxBatchSize property.
     *
     * @param value allowed object is
     * {@link Integer }
     */
    public void setMaxBatchSize(int value) {
        this.maxBatchSize = value;
    }

    /**
     * Gets the value of the allowRuntimeChange property; true when the attribute is absent.
     */
    public boolean isAllowRuntimeChange() {
        return (allowRuntimeChange == null) ? true : allowRuntimeChange;
    }

    /**
     * Sets the value of the allowRuntimeChange property.
     *
     * @param value allowed object is
     * {@link Boolean }
     */
    public void setAllowRuntimeChange(Boolean value) {
        this.allowRuntimeChange = value;
    }

}
