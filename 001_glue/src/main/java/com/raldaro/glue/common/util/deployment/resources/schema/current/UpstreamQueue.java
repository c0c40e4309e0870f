package com.raldaro.glue.common.util.deployment.resources.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamQueue complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="UpstreamQueue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="type" use="required" type="{urn:X-quest.com:glue/resource.settings.override/1}UpstreamQueueTypes" />
 *       &lt;attribute name="max-queue-size" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="max-disk-space" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamQueue", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
public class UpstreamQueue implements Serializable {

    /**
     * Null when the attribute is absent. required=true only takes effect when a schema is
     * validated against.
     */
    @XmlAttribute(name = "type", required = true)
    protected UpstreamQueueTypes type;
    /**
     * Primitive longs, so a missing attribute unmarshals as 0 rather than null. The setters take
     * any long without a range check.
     */
    @XmlAttribute(name = "max-queue-size", required = true)
    protected long maxQueueSize;
    @XmlAttribute(name = "max-disk-space", required = true)
    protected long maxDiskSpace;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link UpstreamQueueTypes }
     */
    public UpstreamQueueTypes getType() {
        // Marshals as the enum's XML literal, "upstream" or "upstream-verified", not as the
        // constant name.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link UpstreamQueueTypes }
     */
    public void setType(UpstreamQueueTypes value) {
        type = value;
    }

    /**
     * Gets the value of the maxQueueSize property.
     */
    public long getMaxQueueSize() {
        return maxQueueSize;
    }

    /**
     * Sets the value of the maxQueueSize property.
     */
    public void setMaxQueueSize(long value) {
        maxQueueSize = value;
    }

    /**
     * Gets the value of the maxDiskSpace property.
     */
    public long getMaxDiskSpace() {
        return maxDiskSpace;
    }

    /**
     * Sets the value of the maxDiskSpace property.
     */
    public void setMaxDiskSpace(long value) {
        maxDiskSpace = value;
    }

}
