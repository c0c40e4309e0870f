package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous inline type for one field of a unit conversion.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField
    implements Serializable
{

    /**
     * Names a field of the enclosing conversion's table. The match is not checked here.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * An enum-typed attribute. A value that is not a ConversionType_v1_7 constant does not bind,
     * and the field may be left null.
     */
    @XmlAttribute(name = "type", required = true)
    protected ConversionType_v1_7 type;
    /**
     * Units are kept as plain text with no parsing.
     */
    @XmlAttribute(name = "units", required = true)
    protected String units;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ConversionType_v1_7 }
     *     
     */
    public ConversionType_v1_7 getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConversionType_v1_7 }
     *     
     */
    public void setType(ConversionType_v1_7 value) {
        this.type = value;
    }

    /**
     * Gets the value of the units property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUnits() {
        return units;
    }

    /**
     * Sets the value of the units property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUnits(String value) {
        this.units = value;
    }

}
