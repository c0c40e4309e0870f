package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AbstractCredentialHarnessType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AbstractCredentialHarnessType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="policy-aliases" type="{urn:X-quest.com:glue/credential-repository/5.0}PolicyAliases" minOccurs="0"/>
 *         &lt;element name="resource-aliases" type="{urn:X-quest.com:glue/credential-repository/5.0}ResourceAliases" minOccurs="0"/>
 *         &lt;element name="attributes" type="{urn:X-quest.com:glue/credential-repository/5.0}Attributes" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lockbox-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isAgentAuthorized" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialHarnessType", namespace = "urn:X-quest.com:glue/credential-repository/5.0", propOrder = {

})
@XmlSeeAlso({
	// Lists the concrete credential types so JAXB can bind them when it only sees this abstract
	// base.
	HostKeyCredentialType.class,
	LocalUserCredentialType.class,
	GenericCredentialType.class,
	ScriptedLoginCredentialType.class,
	LoginCredentialType.class
})
public abstract class AbstractCredentialHarnessType
	 implements Serializable
{

	// policy-aliases, resource-aliases and attributes are optional, so these fields stay null when
	// the element is absent.
	@XmlElement(name = "policy-aliases", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
	protected PolicyAliases policyAliases;
	@XmlElement(name = "resource-aliases", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
	protected ResourceAliases resourceAliases;
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/5.0")
	protected Attributes attributes;
	// alias is required by the schema, but nothing here enforces it after unmarshalling.
	@XmlAttribute(name = "alias", required = true)
	protected String alias;
	@XmlAttribute(name = "lockbox-name")
	protected String lockboxName;
	@XmlAttribute(name = "isAgentAuthorized")
	protected Boolean isAgentAuthorized;

	/**
	 * Gets the value of the policyAliases property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link PolicyAliases }
	 *     
	 */
	public PolicyAliases getPolicyAliases() {
		return policyAliases;
	}

	/**
	 * Sets the value of the policyAliases property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link PolicyAliases }
	 *     
	 */
	public void setPolicyAliases(PolicyAliases value) {
		this.policyAliases = value;
	}

	/**
	 * Gets the value of the resourceAliases property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link ResourceAliases }
	 *     
	 */
	public ResourceAliases getResourceAliases() {
		return resourceAliases;
	}

	/**
	 * Sets the value of the resourceAliases property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link ResourceAliases }
	 *     
	 */
	public void setResourceAliases(ResourceAliases value) {
		this.resourceAliases = value;
	}

	/**
	 * Gets the value of the attributes property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Attributes }
	 *     
	 */
	public Attributes getAttributes() {
		return attributes;
	}

	/**
	 * Sets the value of the attributes property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Attributes }
	 *     
	 */
	public void setAttributes(Attributes value) {
		this.attributes = value;
	}

	/**
	 * Gets the value of the alias property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Sets the value of the alias property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAlias(String value) {
		this.alias = value;
	}

	/**
	 * Gets the value of the lockboxName property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLockboxName() {
	    // An absent lockbox-name is reported as "Default" rather than null. The stored field still
	    // stays null, so it is not written back on marshal.
	    if(lockboxName == null)
	        return "Default";
		return lockboxName;
	}

	/**
	 * Sets the value of the lockboxName property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLockboxName(String value) {
		this.lockboxName = value;
	}

	/**
	 * Gets the value of the isAgentAuthorized property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Boolean }
	 *     
	 */
	public boolean isIsAgentAuthorized() {
        // A missing attribute is treated as not authorized, since a null Boolean would otherwise
        // throw on unboxing.
        if (isAgentAuthorized == null) {
            return false;
        } else {
            return isAgentAuthorized;
        }
	}

	/**
	 * Sets the value of the isAgentAuthorized property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Boolean }
	 *     
	 */
	public void setIsAgentAuthorized(Boolean value) {
		this.isAgentAuthorized = value;
	}

}
