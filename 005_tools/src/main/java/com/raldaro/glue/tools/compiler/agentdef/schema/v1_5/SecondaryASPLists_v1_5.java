/*
 * List property made of rows, with each nested "row" element bound to one Row entry in document
 * order. It inherits its other fields from AbstractPropertyType_v1_5.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASPLists", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "rows"
})
public class SecondaryASPLists_v1_5 extends AbstractPropertyType_v1_5 implements Serializable {

    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Row> rows;

    public SecondaryASPLists_v1_5() {
    }

    // The field is named rows while the element is "row"; the list is created on first call and
    // returned live.
    public List<Row> getRows() {
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }
}
