/*
 * Binds one field element of a units block: a required name, a required units string and a
 * required type attribute.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type, declared inline under its parent element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField_V1_1
        implements Serializable {

    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * JAXB converts the type attribute text into ConversionType_v1_1 rather than keeping it as a
     * string like the other two attributes.
     */
    @XmlAttribute(name = "type", required = true)
    protected ConversionType_v1_1 type;
    @XmlAttribute(name = "units", required = true)
    protected String units;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ConversionType_v1_1 getType() {
        return type;
    }

    public void setType(ConversionType_v1_1 value) {
        this.type = value;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String value) {
        this.units = value;
    }

}
