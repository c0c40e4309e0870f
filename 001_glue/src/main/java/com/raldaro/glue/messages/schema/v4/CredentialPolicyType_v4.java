package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialPolicyType;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for CredentialPolicyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this
 * class.
 *
 * <pre>
 * &lt;complexType name="CredentialPolicyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parameters" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{urn:X-quest.com:glue/messages}UuidType" />
 *       &lt;attribute name="critical" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialPolicyType", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "parameters"
})
public class CredentialPolicyType_v4
    implements Serializable, ICredentialPolicyType
{

    // The parameters are opaque text. Their meaning depends on the type attribute.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
    protected String parameters;
    // The policy id uses the shared UUID adapter, and a malformed value fails unmarshalling.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID id;
    // This is a primitive boolean, so an unset value reads as false.
    @XmlAttribute(name = "critical", required = true)
    protected boolean critical;
    // This is typed anySimpleType in the schema, so any text is accepted and no enum check is
    // applied.
    @XmlAttribute(name = "type", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String type;

    /**
     * Gets the value of the parameters property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getParameters() {
        // This may be null on objects built in code.
        return parameters;
    }

    /**
     * Sets the value of the parameters property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setParameters(String value) {
        this.parameters = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return
     *     possible object is
     *     {@link UUID }
     *
     */
    public UUID getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value
     *     allowed object is
     *     {@link UUID }
     *
     */
    public void setId(UUID value) {
        this.id = value;
    }

    /**
     * Gets the value of the critical property.
     *
     */
    public boolean isCritical() {
        // Returns false both when not critical and when never set.
        return critical;
    }

    /**
     * Sets the value of the critical property.
     *
     */
    public void setCritical(boolean value) {
        this.critical = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getType() {
        // The value is kept as raw text, and callers interpret it.
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setType(String value) {
        this.type = value;
    }

}
