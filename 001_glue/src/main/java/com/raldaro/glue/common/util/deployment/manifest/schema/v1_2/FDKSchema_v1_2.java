/*
 * Binds a schema element as a list of table definitions, one FDKTable_v1_2 per table child, kept
 * in document order.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.2", propOrder = {
    "table"
})
public class FDKSchema_v1_2
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.2", required = true)
    protected List<FDKTable_v1_2> table;

    // Creates the list on first call and returns it live, so tables are added through the returned
    // list. An empty result means no table elements were read.
    public List<FDKTable_v1_2> getTable() {
        if (table == null) {
            table = new ArrayList<FDKTable_v1_2>();
        }
        return this.table;
    }

}
