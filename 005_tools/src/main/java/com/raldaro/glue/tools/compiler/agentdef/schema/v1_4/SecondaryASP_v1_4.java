package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child order is fixed by propOrder: "cols" must come before any "list" elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_4
    extends CharacterPropertyType_v1_4
    implements Serializable
{

    // Required element; it stays null only on an object built in code without setCols.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4", required = true)
    protected Cols cols;
    // Each repeated "list" element maps to one SecondaryASPLists_v1_4, kept in order.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
    protected List<SecondaryASPLists_v1_4> lists;
    // Optional; null when no "default" attribute was given, with no fallback value here.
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
     * {@link SecondaryASPLists_v1_4 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_4> getLists() {
        // The list is created on first access, so an ASP with no "list" elements gives an empty
        // list.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_4>();
        }
        return this.lists;
    }

    /**
     * Gets the value of the _default property.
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
     * Sets the value of the _default property.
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
