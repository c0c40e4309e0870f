package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Data unit conversion fields.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField implements Serializable {

    /**
     * The field name.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * The type of unit conversion.
     */
    @XmlAttribute(name = "type", required = true)
    protected ConversionType type;

    /**
     * The measurement or data unit used.
     */
    @XmlAttribute(name = "units", required = true)
    protected String units;

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        // The name should match a field of the table named by the parent conversion, but nothing
        // here enforces that.
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public ConversionType getType() {
        // Null when unset or when the XML value matched no constant of the enum.
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(ConversionType value) {
        // Null is allowed here even though the attribute is required by the schema.
        this.type = value;
    }

    /**
     * Gets the value of the units property.
     * 
     */
    public String getUnits() {
        // Free text; no check is made against the chosen conversion type.
        return units;
    }

    /**
     * Sets the value of the units property.
     * 
     */
    public void setUnits(String value) {
        this.units = value;
    }

}
