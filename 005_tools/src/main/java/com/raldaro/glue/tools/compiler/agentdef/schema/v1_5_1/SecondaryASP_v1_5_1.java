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
 * <p>Java class for SecondaryASP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5.1}CharacterPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}cols"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}list" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="typeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_5_1
    extends CharacterPropertyType_v1_5_1
    implements Serializable
{

    // The cols element is required by the schema and, per propOrder, comes before any list
    // element. The field may still be null in an instance that has not been unmarshalled.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", required = true)
    protected Cols cols;
    // Each repeated <list> element is bound to this plural field. There can be zero or more, and
    // when present they follow cols in document order.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<SecondaryASPLists_v1_5_1> lists;
    // A leading underscore is used because "default" is a Java keyword. No default value is
    // applied, so the field is null when the attribute is absent.
    @XmlAttribute(name = "default")
    protected String _default;
    // An optional attribute that is stored exactly as written, with no parsing or checking.
    @XmlAttribute(name = "typeId")
    protected String typeId;

    /**
     * Gets the value of the cols property.
     * 
     * @return
     *     possible object is
     *     {@link Cols }
     *     
     */
    public Cols getCols() {
        // May return null even though cols is required, because nothing here enforces that rule on
        // objects built in code.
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
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lists property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getLists().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link SecondaryASPLists_v1_5_1 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_5_1> getLists() {
        // Created lazily, so an instance without <list> elements returns an empty list, never
        // null.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_5_1>();
        }
        // The list itself is returned, and changes to it are written out when the object is
        // marshalled.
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
        // Returns null when the attribute is absent, and no fallback is applied.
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

    /**
     * Gets the value of the typeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeId() {
        // Returns null when typeId was omitted.
        return typeId;
    }

    /**
     * Sets the value of the typeId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeId(String value) {
        this.typeId = value;
    }

}
