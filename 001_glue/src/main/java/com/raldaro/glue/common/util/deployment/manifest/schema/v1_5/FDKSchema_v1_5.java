package com.raldaro.glue.common.util.deployment.manifest.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Schema description that holds one or more table definitions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.5", propOrder = {
    "table"
})
public class FDKSchema_v1_5
    implements Serializable
{

    // Required means at least one table in the schema, but this is not checked at runtime. The
    // list may also be empty.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.5", required = true)
    protected List<FDKTable_v1_5> table;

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
     * {@link FDKTable_v1_5 }
     * 
     * 
     */
    public List<FDKTable_v1_5> getTable() {
        // Lazy creation means callers always get a list they can change, even when no table
        // element was read.
        if (table == null) {
            table = new ArrayList<FDKTable_v1_5>();
        }
        return this.table;
    }

}
