package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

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
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/5.0}credentials" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/5.0}policies" minOccurs="0"/>
 *         &lt;element name="resource-mappings" type="{urn:X-quest.com:glue/credential-repository/5.0}ResourceMappings" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "credential-repository", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
public class CredentialRepositoryXml
	 implements Serializable 
{

	// Each of the three children is optional, so any of these fields can be null after
	// unmarshalling. There are no lazy defaults as in the list getters.
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0")
	protected Credentials credentials;
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0")
	protected Policies policies;
	@XmlElement(name = "resource-mappings", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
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
		// Returns null when the XML has no credentials element.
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
		// Returns null when the XML has no policies element.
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
		// Returns null when the XML has no resource-mappings element.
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
