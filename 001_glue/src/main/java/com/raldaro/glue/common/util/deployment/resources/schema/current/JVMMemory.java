package com.raldaro.glue.common.util.deployment.resources.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JVMMemory complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="JVMMemory">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="min" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="max" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="units" use="required" type="{urn:X-quest.com:glue/resource.settings.override/1}JVMMemoryUnits" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JVMMemory", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
@XmlSeeAlso({JVMMemoryPerAgent.class})
public class JVMMemory implements Serializable {

    // Both bounds are primitive, so a document without the attribute unmarshals as 0.
    // required=true only takes effect when a schema is validated against. Nothing here checks that
    // min is at most max.
    @XmlAttribute(name = "min", required = true)
    protected long min;
    @XmlAttribute(name = "max", required = true)
    protected long max;
    // Scale for min and max. It is null when the attribute is absent.
    @XmlAttribute(name = "units", required = true)
    protected JVMMemoryUnits units;

    /**
     * Gets the value of the min property.
     */
    public long getMin() {
        return min;
    }

    /**
     * Sets the value of the min property.
     */
    public void setMin(long value) {
        // Takes any long, including negative values, with no range check.
        min = value;
    }

    /**
     * Gets the value of the max property.
     */
    public long getMax() {
        return max;
    }

    /**
     * Sets the value of the max property.
     */
    public void setMax(long value) {
        max = value;
    }

    /**
     * Gets the value of the units property.
     */
    public JVMMemoryUnits getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     */
    public void setUnits(JVMMemoryUnits value) {
        units = value;
    }
}
