/*
 * Represents a schema element of a JFogbankAgent_v1_1 as an ordered list of FDKTable_v1_1 entries,
 * each written as a table child element.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.1", propOrder = {
        "table"
})
public class FDKSchema_v1_1
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.1", required = true)
    protected List<FDKTable_v1_1> table;

    // Creates the list lazily and returns it live. An empty list still yields no table elements on
    // output, even though they are marked required.
    public List<FDKTable_v1_1> getTable() {
        if (table == null) {
            table = new ArrayList<FDKTable_v1_1>();
        }
        return this.table;
    }

}
