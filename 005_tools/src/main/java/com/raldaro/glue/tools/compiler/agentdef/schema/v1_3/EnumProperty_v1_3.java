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
 * 
 *                   Defines an enumerated property: a list where the possible values are
 *                   explicitly enumerated. There must be at least one value.
 *                 
 * 
 * <p>Java class for EnumProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="EnumProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}SelectPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}const" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "_const"
})
public class EnumProperty_v1_3
    extends SelectPropertyType_v1_3
    implements Serializable
{

    // The field is named _const because const is a reserved word in Java. The schema requires at
    // least one const element.
    @XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.3", required = true)
    protected List<Const> _const;
    // default is required but it is not checked against the const ids. A default that matches no
    // const is accepted here.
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
     * @return
     *     The value of the const property.
     */
    public List<Const> getConst() {
        // This creates the list lazily and is never null; add entries through the returned list.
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
