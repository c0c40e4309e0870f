package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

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
 * &lt;complexType name="SecondaryASP"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.2}CharacterPropertyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.2}cols"/&gt;
 *         &lt;element name="list" type="{urn:X-quest.com:glue/agent/definition/1.2}SecondaryASPLists" minOccurs="0" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "cols",
    "lists"
})
public class SecondaryASP_v1_2
    extends CharacterPropertyType_v1_2
    implements Serializable
{

    // The schema requires cols, yet the field stays null until setCols is called or the element is
    // read.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.2", required = true)
    protected Cols cols;
    // The XML element name is "list", while the Java field is named lists; zero or more may appear
    // after cols.
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected List<SecondaryASPLists_v1_2> lists;
    // The field carries a leading underscore because "default" is a Java keyword. No fallback
    // value is applied, so getDefault returns null when the attribute is absent.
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
     * <p>This accessor method returns a reference to the live list,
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
     * {@link SecondaryASPLists_v1_2 }
     * 
     * 
     */
    public List<SecondaryASPLists_v1_2> getLists() {
        // The list is created lazily, so this getter never returns null.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_2>();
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
