/*
 * Maps one list entry of a SecondaryASP as a property type holding its row elements in document
 * order.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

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
public class SecondaryASPLists extends AbstractPropertyType implements Serializable 
{
    @XmlElement(name = "row", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Row> rows;

    // Creates the list empty on first use and returns the live instance, never null; rows are
    // added through it since there is no setter.
    public List<Row> getRows()
    {
        if (rows == null) {
            rows = new ArrayList<Row>();
        }
        return this.rows;
    }
    
    // Visits only this object; visitors that need the rows must call accept on each Row
    // themselves.
    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
