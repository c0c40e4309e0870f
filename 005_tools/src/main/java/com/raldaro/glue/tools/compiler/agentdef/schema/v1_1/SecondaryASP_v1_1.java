package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java content for SecondaryASP complex type.
 * 
 * <p>Extends the character property type with a required cols
 * element, a list of list elements and an optional default attribute.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.1", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_1
    extends CharacterPropertyType_v1_1
    implements Serializable
{

    // The cols element is required by the schema, yet the getter returns null until it is set or
    // unmarshalled.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1", required = true)
    protected Cols cols;
    // propOrder puts cols before the list elements when marshalling; each list element binds to
    // SecondaryASPLists_v1_1.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected List<SecondaryASPLists_v1_1 > lists;
    // The underscore avoids the Java keyword default; the value is kept as an unparsed string.
    @XmlAttribute(name = "default")
    protected String _default;

    /**
     * Gets the value of the cols property.
     * 
     * @return
     *     possible object is
     *     {@link Cols }
     *     
     */
    public Cols getCols() {
        return cols;
    }

    /**
     * Sets the value of the cols property.
     * 
     * @param value
     *     allowed object is
     *     {@link Cols }
     *     
     */
    public void setCols(Cols value) {
        this.cols = value;
    }

    /**
     * Gets the value of the lists property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lists property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLists().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryASPLists_v1_1 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_1 > getLists() {
        // Lazy creation makes an absent list read as empty rather than null.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_1 >();
        }
        return this.lists;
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
