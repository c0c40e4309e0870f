package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="SecondaryASP">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.6}CharacterPropertyType">
 *       &lt;sequence>
 *         &lt;element name="cols" type="{urn:X-quest.com:glue/agent/definition/1.6}Cols"/>
 *         &lt;element name="list" type="{urn:X-quest.com:glue/agent/definition/1.6}SecondaryASPLists" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="typeId" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecondaryASP", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
        "cols",
        "lists"
})
public class SecondaryASP_v1_6
        extends CharacterPropertyType_v1_6
        implements Serializable {

    // cols is required and must come before the lists elements, following the propOrder declared
    // on the class.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6", required = true)
    protected Cols cols;
    @XmlElement(name = "list", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<SecondaryASPLists_v1_6> lists;
    // Field name is prefixed with an underscore because default is a Java keyword; the XML
    // attribute name is still default.
    @XmlAttribute(name = "default")
    protected String _default;
    @XmlAttribute(name = "typeId")
    protected String typeId;


    /**
     * Gets the value of the cols property.
     *
     * @return possible object is
     * {@link Cols }
     */
    public Cols getCols() {
        return cols;
    }

    /**
     * Sets the value of the cols property.
     *
     * @param value allowed object is
     *              {@link Cols }
     */
    public void setCols(Cols value) {
        this.cols = value;
    }

    /**
     * Gets the value of the lists property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lists property.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLists().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link SecondaryASPLists_v1_6 }
     */
    public List<SecondaryASPLists_v1_6> getLists() {
        // Created on first access; an absent list and an empty list look the same to callers.
        if (lists == null) {
            lists = new ArrayList<SecondaryASPLists_v1_6>();
        }
        return this.lists;
    }

    /**
     * Gets the value of the default property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDefault() {
        return _default;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDefault(String value) {
        this._default = value;
    }

    /**
     * Gets the value of the typeId property.
     *
     * @return possible object is {@link String }
     */
    public String getTypeId() {
        return typeId;
    }

    /**
     * Sets the value of the typeId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setTypeId(String value) {
        this.typeId = value;
    }

}
