package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   Defines a boolean property - which is essentially a 2 item select list
 *                   with values true and false unless the label attribute is specified.
 *                 
 * 
 * <p>Java class for BooleanProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BooleanProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.3}SelectPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
public class BooleanProperty_v1_3
    extends SelectPropertyType_v1_3
    implements Serializable
{

    /**
     * The field stays null when the default attribute is missing.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Gets the value of the default property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isDefault() {
        // Unlike the other is-getters, this one returns the boxed Boolean without converting it. A
        // missing default gives null here, so unboxing it directly throws NullPointerException.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

}
