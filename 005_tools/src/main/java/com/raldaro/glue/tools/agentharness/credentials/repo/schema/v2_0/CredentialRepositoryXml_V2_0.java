package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}credentials" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}policies" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}resource-mappings" minOccurs="0"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}credentials" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}policies" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}resource-mappings" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "credential-repository", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
public class CredentialRepositoryXml_V2_0
    implements Serializable
{

    // Each of the three sections is optional, so any of these getters can return null for a
    // repository document that leaves that section out.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected Credentials credentials;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected Policies policies;
    // This field maps the element named resource-mappings. The Java name is different, so keep the
    // name attribute in step with the schema if either one changes.
    @XmlElement(name = "resource-mappings", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected ResourceMappings resourceMappings;

    /**
     * Gets the value of the credentials property.
     * 
     * @return
     *     possible object is
     *     {@link Credentials }
     *     
     */
    public Credentials getCredentials() {
        // This is the live section object, and edits made through it change this repository
        // instance directly.
        return credentials;
    }

    /**
     * Sets the value of the credentials property.
     * 
     * @param value
     *     allowed object is
     *     {@link Credentials }
     *     
     */
    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    /**
     * Gets the value of the policies property.
     * 
     * @return
     *     possible object is
     *     {@link Policies }
     *     
     */
    public Policies getPolicies() {
        return policies;
    }

    /**
     * Sets the value of the policies property.
     * 
     * @param value
     *     allowed object is
     *     {@link Policies }
     *     
     */
    public void setPolicies(Policies value) {
        this.policies = value;
    }

    /**
     * Gets the value of the resourceMappings property.
     * 
     * @return
     *     possible object is
     *     {@link ResourceMappings }
     *     
     */
    public ResourceMappings getResourceMappings() {
        return resourceMappings;
    }

    /**
     * Sets the value of the resourceMappings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ResourceMappings }
     *     
     */
    public void setResourceMappings(ResourceMappings value) {
        this.resourceMappings = value;
    }

}
