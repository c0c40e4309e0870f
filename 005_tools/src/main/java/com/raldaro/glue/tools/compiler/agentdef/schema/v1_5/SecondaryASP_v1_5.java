/*
 * Property with a column set and zero or more lists, bound to the "secondary" element. The
 * propOrder fixes cols before the list elements when writing. The getter for the optional default
 * attribute returns it as stored, with no fallback.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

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
public class SecondaryASP_v1_5 extends CharacterPropertyType_v1_5 implements Serializable {

    // Required single child; a missing cols element still reads as a null field, so code using
    // getCols must handle null unless a schema is applied.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected Cols cols;
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<SecondaryASPLists_v1_5> lists;
    @XmlAttribute(name = "default")
    protected String _default;

    public SecondaryASP_v1_5() {
    }

    public Cols getCols() {
        return cols;
    }

    public void setCols(Cols value) {
        this.cols = value;
    }

    // Each "list" element becomes one SecondaryASPLists_v1_5 entry; the list is created lazily and
    // returned live.
    public List<SecondaryASPLists_v1_5> getLists() {
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_5>();
        }
        return this.lists;
    }

    // Unlike Sample_v1_5.getExtends, this returns null when the attribute is absent.
    public String getDefault() {
        return _default;
    }

    public void setDefault(String value) {
        this._default = value;
    }
}
