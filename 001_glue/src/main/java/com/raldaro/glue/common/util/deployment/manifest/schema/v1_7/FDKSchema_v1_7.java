package com.raldaro.glue.common.util.deployment.manifest.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A schema is a list of tables and appears as the "schema" child of a fogbank agent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.7", propOrder = {
    "table"
})
public class FDKSchema_v1_7
    implements Serializable {

    // Required means at least one table in the schema, but an empty list is still accepted when
    // unmarshalling without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7", required = true)
    protected List<FDKTable_v1_7> table;

    /**
     * Gets the value of the table property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the table property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTable().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FDKTable_v1_7 }
     * 
     * 
     */
    public List<FDKTable_v1_7> getTable() {
        // Created on first access, so an empty table list and an absent one look the same to
        // callers.
        if (table == null) {
            table = new ArrayList<FDKTable_v1_7>();
        }
        return this.table;
    }

}
