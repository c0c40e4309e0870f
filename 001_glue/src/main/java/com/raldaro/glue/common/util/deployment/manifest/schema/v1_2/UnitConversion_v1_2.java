/*
 * Binds a units child of a fogbank agent: a required tableName attribute and an optional, ordered
 * list of field children, each a UnitConversionField_V1_2 describing one field's conversion.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitConversion", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "field"
})
public class UnitConversion_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2")
    protected List<UnitConversionField_V1_2> field;
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;

    // These field children are optional, unlike the table and jvmarg lists, so an empty result is
    // normal. The list is created on first call and returned live.
    public List<UnitConversionField_V1_2> getField() {
        if (field == null) {
            field = new ArrayList<UnitConversionField_V1_2>();
        }
        return this.field;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

}
