package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type for the fast-mode element; all three attributes are required by the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class FastMode
    implements Serializable
{

    /**
     * Primitive fields cannot be null, so when an attribute is missing the value reads as 0 and
     * cannot be told apart from an explicit zero.
     */
    @XmlAttribute(name = "value", required = true)
    protected long value;
    /**
     * Unlike the primitives above and below, this field stays null when the attribute is absent.
     */
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits_v1_5_1 unit;
    /**
     * Bound to the hyphenated max-count attribute; renaming the XML attribute requires changing
     * this name string.
     */
    @XmlAttribute(name = "max-count", required = true)
    protected int maxCount;

    /**
     * Gets the value of the value property.
     * 
     */
    public long getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(long value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     * 
     * @return
     *     possible object is
     *     {@link CollectorIntervalUnits_v1_5_1 }
     *     
     */
    public CollectorIntervalUnits_v1_5_1 getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     * 
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits_v1_5_1 }
     *     
     */
    public void setUnit(CollectorIntervalUnits_v1_5_1 value) {
        this.unit = value;
    }

    /**
     * Gets the value of the maxCount property.
     * 
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Sets the value of the maxCount property.
     * 
     */
    public void setMaxCount(int value) {
        this.maxCount = value;
    }

}
