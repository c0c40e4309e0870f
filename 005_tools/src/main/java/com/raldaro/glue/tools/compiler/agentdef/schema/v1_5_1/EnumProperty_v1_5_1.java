package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the enum property element; field access means JAXB reads and writes the fields
 * directly, so the getters and setters below are not used during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "_const"
})
public class EnumProperty_v1_5_1
    extends SelectPropertyType_v1_5_1
    implements Serializable
{

    // Filled by JAXB with one entry per const child element, in document order; it stays null when
    // no const element was read.
    @XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", required = true)
    protected List<Const> _const;
    // Required by the schema, but the value is held as plain text and is not checked here against
    // the const entries.
    @XmlAttribute(name = "default", required = true)
    protected String _default;

    /**
     * Gets the value of the const property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the const property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConst().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Const }
     * 
     * 
     */
    public List<Const> getConst() {
        // Lazy creation means callers never see null, and an empty list is created even when the
        // element had no const children.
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

}
