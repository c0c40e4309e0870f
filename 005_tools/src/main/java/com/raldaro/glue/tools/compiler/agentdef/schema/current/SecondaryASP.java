/*
 * Maps a character-type property with a required cols element, zero or more list elements and an
 * optional default attribute. propOrder writes cols before the lists when marshalling. accept does
 * not recurse, so a visitor needing cols or lists must visit them itself.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP
    extends CharacterPropertyType
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected Cols cols;
    // Each XML element named list becomes one SecondaryASPLists entry, in document order.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SecondaryASPLists> lists;
    // Underscored because default is a Java keyword; getDefault and setDefault use the attribute
    // name.
    @XmlAttribute(name = "default")
    protected String _default;

    public Cols getCols()
    {
        return cols;
    }

    public void setCols(Cols value)
    {
        this.cols = value;
    }

    // Creates the list empty on first call and returns the live instance, so an absent list
    // element and an empty list look the same.
    public List<SecondaryASPLists> getLists()
    {
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists>();
        }
        return this.lists;
    }

    public String getDefault()
    {
        return _default;
    }

    public void setDefault(String value)
    {
        this._default = value;
    }
    
    public void accept(Visitor v)
    {
        v.visit(this);
    }

}
