/*
 * Binds a units element of a JFogbankAgent_v1_1: a required tableName attribute plus an ordered
 * list of UnitConversionField_V1_1 field children.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitConversion", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "field"
})
public class UnitConversion_v1_1
        implements Serializable {

    // Field children are optional, so an empty list is valid and produces a units element with
    // only its tableName.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
    protected List<UnitConversionField_V1_1> field;
    @XmlAttribute(name = "tableName", required = true)
    protected String tableName;

    // Returns the live list, creating it on the first call, so callers add fields directly to it.
    public List<UnitConversionField_V1_1> getField() {
        if (field == null) {
            field = new ArrayList<UnitConversionField_V1_1>();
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
