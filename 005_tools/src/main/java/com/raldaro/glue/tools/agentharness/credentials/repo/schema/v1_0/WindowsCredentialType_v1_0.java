package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for WindowsCredentialType complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="WindowsCredentialType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/1.0}LoginPasswordCredentialType">
 *       &lt;attribute name="domain" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WindowsCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
public class WindowsCredentialType_v1_0
    extends LoginPasswordCredentialType_v1_0
    implements Serializable
{

    /**
     * The domain is added on top of the login and password fields inherited from the parent
     * credential type. The schema requires it as an attribute.
     */
    @XmlAttribute(name = "domain", required = true)
    protected String domain;

    /**
     * Gets the value of the domain property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDomain() {
        // This can be null on an object built in code, even though the attribute is required.
        return domain;
    }

    /**
     * Sets the value of the domain property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDomain(String value) {
        // No check is made, so null or empty values are stored as given.
        this.domain = value;
    }

}
