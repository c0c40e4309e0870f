package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element of a version 4.0 credential repository document; all three sections are
 * optional.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		
})
@XmlRootElement(name = "credential-repository", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
public class CredentialRepositoryXml_V4_0
    implements Serializable
{

    // Any of the three sections may be null if it is absent from the document.
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected Credentials credentials;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0")
    protected Policies policies;
    @XmlElement(name = "resource-mappings", namespace = "urn:X-quest.com:glue/credential-repository/4.0")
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
