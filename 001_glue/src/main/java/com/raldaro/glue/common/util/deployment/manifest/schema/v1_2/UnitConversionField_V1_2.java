/*
 * Binds one field child of a units element: a required name, a required units string, and a type
 * attribute read into ConversionType_v1_2.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField_V1_2
    implements Serializable
{

    @XmlAttribute(name = "name", required = true)
    protected String name;
    /**
     * The attribute is bound to ConversionType_v1_2 rather than to a string, so JAXB converts the
     * text both when reading and when writing.
     */
    @XmlAttribute(name = "type", required = true)
    protected ConversionType_v1_2 type;
    @XmlAttribute(name = "units", required = true)
    protected String units;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public ConversionType_v1_2 getType() {
        return type;
    }

    public void setType(ConversionType_v1_2 value) {
        this.type = value;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String value) {
        this.units = value;
    }

}
