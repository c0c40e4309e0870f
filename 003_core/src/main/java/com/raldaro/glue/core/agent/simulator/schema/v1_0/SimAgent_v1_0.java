/*
 * Binds one agent element: a required name attribute and an ordered list of table children, each a
 * SimTable_v1_0.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimAgent", namespace = "urn:X-quest.com:glue/simulator/1.0", propOrder = {
        "table"
})
public class SimAgent_v1_0
        implements Serializable {

    @XmlElement(namespace = "urn:X-quest.com:glue/simulator/1.0")
    protected List<SimTable_v1_0> table;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Returns the live list, created on first call and never replaced; with no setter, callers add
    // tables through it, and an agent without tables gets an empty list, not null.
    public List<SimTable_v1_0> getTable() {
        if (table == null) {
            table = new ArrayList<SimTable_v1_0>();
        }
        return this.table;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
