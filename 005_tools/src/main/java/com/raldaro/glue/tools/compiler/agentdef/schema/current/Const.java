/*
 * JAXB binding for a constant entry with a required id and an optional display label and no child
 * elements. accept hands it to the visitor's Const overload.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Const implements Serializable
{

    @XmlAttribute(name = "id", required = true)
    protected String id;
    /**
     * getLabel returns null when no label was given; nothing here falls back to the id.
     */
    @XmlAttribute(name = "label")
    protected String label;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
