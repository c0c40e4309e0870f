package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BooleanProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BooleanProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.5.1}SelectPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
public class BooleanProperty_v1_5_1 extends SelectPropertyType_v1_5_1 implements Serializable {

    /**
     * This is a boxed Boolean, so an absent default stays null here, unlike the inherited flag
     * getters that map null to false.
     */
    @XmlAttribute(name = "default")
    protected Boolean _default;

    /**
     * Gets the value of the default property.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isDefault() {
        // This can return null, so unboxing the result directly throws NullPointerException when
        // the attribute was absent.
        return _default;
    }

    /**
     * Sets the value of the default property.
     * 
     * @param value allowed object is {@link Boolean }
     * 
     */
    public void setDefault(Boolean value) {
        this._default = value;
    }

}
