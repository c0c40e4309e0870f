package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class FastMode
    implements Serializable
{

    /**
     * A count of units, or a cron expression when the unit is cron.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;
    /**
     * Only the unit gives the value its meaning; this one may be null, unlike the primitive field
     * beside it.
     */
    @XmlAttribute(name = "unit", required = true)
    protected CollectorIntervalUnits unit;
    /**
     * Mapped from the hyphenated XML name max-count; as a primitive int it defaults to 0 when
     * absent.
     */
    @XmlAttribute(name = "max-count", required = true)
    protected int maxCount;

    /**
     * Gets the value of the value property.
     *
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the unit property.
     *
     * @return
     *     possible object is
     *     {@link CollectorIntervalUnits }
     *
     */
    public CollectorIntervalUnits getUnit() {
        return unit;
    }

    /**
     * Sets the value of the unit property.
     *
     * @param value
     *     allowed object is
     *     {@link CollectorIntervalUnits }
     *
     */
    public void setUnit(CollectorIntervalUnits value) {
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

    /**
     * Plain method rather than an override; a visitor must call it on this concrete type.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }

}
