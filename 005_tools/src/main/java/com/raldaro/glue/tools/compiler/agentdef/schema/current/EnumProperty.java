package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for EnumProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "_const"
})
public class EnumProperty
    extends SelectPropertyType
    implements Serializable
{

    // Each const child element unmarshals into one entry of this list, in document order; the
    // schema requires at least one, but an instance built in code starts with none until getConst
    // is called.
    @XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected List<Const> _const;
    // Required by the schema, yet stored as a plain String, so nothing here checks that it matches
    // one of the const entries.
    @XmlAttribute(name = "default", required = true)
    protected String _default;

    /**
     * Gets the value of the const property.
     *
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the const property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getConst().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Const }
     *
     *
     */
    public List<Const> getConst() {
        // Lazy creation means a caller never sees null, and an object built without any const
        // elements still yields an empty list that additions stick to.
        if (_const == null) {
            _const = new ArrayList<Const>();
        }
        return this._const;
    }

    /**
     * Gets the value of the default property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDefault(String value) {
        this._default = value;
    }

    // Double dispatch: the visitor overload for EnumProperty is chosen at compile time here, so a
    // subclass needs its own override to reach a different overload.
    @Override
    public void accept(Visitor v) {
        v.visit(this);
    }

}
