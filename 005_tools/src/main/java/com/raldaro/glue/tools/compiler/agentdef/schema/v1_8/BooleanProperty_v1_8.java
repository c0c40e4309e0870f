package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>
 * Java class for BooleanProperty complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="BooleanProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.8}SelectPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
public class BooleanProperty_v1_8 extends SelectPropertyType_v1_8 implements Serializable {

    /**
     * Held as a Boolean, so null distinguishes an absent default from an explicit false.
     */
    @XmlAttribute(name = "default")
    protected Boolean defaultValue;

    /**
     * Gets the value of the default property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isDefault() {
        // Returns the boxed value, which may be null. Unboxing it directly throws
        // NullPointerException when no default is given.
        return defaultValue;
    }

    /**
     * Sets the value of the default property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setDefault(Boolean value) {
        this.defaultValue = value;
    }

}
