package com.raldaro.glue.tools.compiler.agentdef.schema.v1_7;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The secondary asp contains cols and optionally a list of list used for default values.
 * The attribute typeId can be used to reference common secondary asps. If used, then no
 * cols and no list must be specified.
 * 
 * <p>Java class for SecondaryASP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.7}CharacterPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}cols"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.7}list" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.7", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_7
    extends CharacterPropertyType_v1_7
    implements Serializable
{

    // The schema requires cols, but it can still be null if only typeId was used or if the object
    // was built in code.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.7", required = true)
    protected Cols cols;
    // Zero or more lists, and empty when absent.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.7")
    protected List<SecondaryASPLists_v1_7> lists;
    @XmlAttribute(name = "default")
    protected String _default;
    // The rule that typeId excludes cols and lists is not checked in this class.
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
     * {@link SecondaryASPLists_v1_7 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_7> getLists() {
        // The list is created lazily and returned live.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_7>();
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

    /**
     * Gets the value of the typeId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTypeId() {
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
