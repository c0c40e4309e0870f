package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PEMCredentialType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PEMCredentialType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}LoginCredentialType">
 *       &lt;attribute name="pem-file" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="pem-password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="PEMCredentialType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/2.0}LoginCredentialType"&gt;
 *       &lt;attribute name="pem-file" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="pem-password" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PEMCredentialType", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
@XmlSeeAlso({
    // Both subclasses are registered so that a PEM credential reached through this abstract type
    // unmarshals into its concrete class.
    DSACredentialType_v2_0.class,
    RSACredentialType_v2_0.class
})
public abstract class PEMCredentialType_v2_0
    extends LoginCredentialType_v2_0
    implements Serializable
{

    // pem-file and pem-password are plain strings. This class never opens the file or checks the
    // password, and both stay null if they are missing and no validation is run.
    @XmlAttribute(name = "pem-file", required = true)
    protected String pemFile;
    // The PEM password is kept and written out as clear attribute text, just like the other stored
    // passwords.
    @XmlAttribute(name = "pem-password", required = true)
    protected String pemPassword;

    /**
     * Gets the value of the pemFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPemFile() {
        return pemFile;
    }

    /**
     * Sets the value of the pemFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPemFile(String value) {
        this.pemFile = value;
    }

    /**
     * Gets the value of the pemPassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPemPassword() {
        return pemPassword;
    }

    /**
     * Sets the value of the pemPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPemPassword(String value) {
        this.pemPassword = value;
    }

}
