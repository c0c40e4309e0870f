package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecondaryASP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}CharacterPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}cols"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}list" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_3
    extends CharacterPropertyType_v1_3
    implements Serializable
{

    // The schema requires exactly one cols element, and it comes before any list element, as
    // propOrder fixes. Reordering propOrder changes the marshalled order. Without schema
    // validation, cols can still be null after unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3", required = true)
    protected Cols cols;
    // Repeated "list" elements map to the field "lists"; zero or more are allowed, in document
    // order.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<SecondaryASPLists_v1_3> lists;
    // The underscore avoids the Java keyword "default". The attribute is optional, and no fallback
    // value is applied, so a missing attribute reads as null.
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
     * {@link SecondaryASPLists_v1_3 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_3> getLists() {
        // Lazy creation keeps getLists non-null. The returned list is the stored one, so callers
        // add entries to it directly, since there is no setter.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_3>();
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
