package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p/>
 * <p/>
 * <p>
 * Java class for CharacterPropertyType complex type.
 * <p/>
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="CharacterPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.8}AbstractPropertyType">
 *       &lt;attribute name="size" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
@XmlSeeAlso({StringProperty_v1_8.class, SecondaryASP_v1_8.class})
public abstract class CharacterPropertyType_v1_8 extends AbstractPropertyType_v1_8
        implements Serializable {

    // Size is a string, not a number, so non-numeric values such as the Unlimited fallback can be
    // represented.
    @XmlAttribute(name = "size")
    protected String size;
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;

    /**
     * <p/>
     * Gets the value of the size property.
     *
     * @return possible object is {@link String }
     */
    public String getSize() {
        // An absent size reads as "Unlimited". The field stays null, so marshalling does not write
        // that value back.
        if (size == null) {
            return "Unlimited";
        } else {
            return size;
        }
    }

    /**
     * Sets the value of the size property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSize(String value) {
        this.size = value;
    }

    /**
     * Gets the value of the encrypted property.
     *
     * @return possible object is {@link Boolean }
     */
    public boolean isEncrypted() {
        // An absent encrypted attribute reads as false.
        if (encrypted == null) {
            return false;
        } else {
            return encrypted;
        }
    }

    /**
     * Sets the value of the encrypted property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

}
