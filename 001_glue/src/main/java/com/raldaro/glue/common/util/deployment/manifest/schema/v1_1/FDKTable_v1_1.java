/*
 * Describes one named table as an ordered list of FDKTableField_V1_1 field elements plus a
 * required name attribute; FDKSchema_v1_1 collects these tables.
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
@XmlType(name = "FDKTable", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "field"
})
public class FDKTable_v1_1
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1", required = true)
    protected List<FDKTableField_V1_1> field;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Returns the live list, created empty on the first call, so fields are appended in the order
    // they should appear; unmarshalling fills the same field directly through field access.
    public List<FDKTableField_V1_1> getField() {
        if (field == null) {
            field = new ArrayList<FDKTableField_V1_1>();
        }
        return this.field;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
