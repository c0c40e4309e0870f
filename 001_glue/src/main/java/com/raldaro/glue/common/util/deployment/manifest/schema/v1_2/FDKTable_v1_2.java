/*
 * Binds one table of a schema element: a required name attribute plus the ordered field children,
 * each read into an FDKTableField_V1_2.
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
@XmlType(name = "FDKTable", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "field"
})
public class FDKTable_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2", required = true)
    protected List<FDKTableField_V1_2> field;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Never returns null. If no field element was read, an empty list is created and attached
    // here, so callers can append through it.
    public List<FDKTableField_V1_2> getField() {
        if (field == null) {
            field = new ArrayList<FDKTableField_V1_2>();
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
