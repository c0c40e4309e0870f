package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v4_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly by JAXB, not through the getters, so the defaults applied in
 * getLockboxName and isIsAgentAuthorized never reach the marshalled XML; an absent attribute stays
 * absent on output.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialHarnessType", namespace = "urn:X-quest.com:glue/credential-repository/4.0", propOrder = {
		
})
@XmlSeeAlso({
    // Subclasses must be listed here so JAXB knows them when binding this abstract type; a new
    // credential subtype that is left out cannot be bound through this base.
    HostKeyCredentialType_v4_0.class,
    LocalUserCredentialType_v4_0.class,
    GenericCredentialType_v4_0.class,
    ScriptedLoginCredentialType_v4_0.class,
    LoginCredentialType_v4_0.class
})
public abstract class AbstractCredentialHarnessType_v4_0
    implements Serializable
{

    // All three child elements are optional, so each may be null after unmarshalling; callers must
    // check before use.
    @XmlElement(name = "policy-aliases", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = false)
    protected PolicyAliases policyAliases;
    @XmlElement(name = "resource-aliases", namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = false)
    protected ResourceAliases resourceAliases;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/4.0", required = false)
    protected Attributes attributes;
    // The alias is the only required attribute on a credential, and it is the identity other
    // entries refer to.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "lockbox-name", required = false)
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
        // A missing lockbox name reads as "Default", so callers cannot tell an absent attribute
        // from an explicit "Default" through this getter.
        if(lockboxName == null)
        	return "Default"; // set the lockbox name string to "Default"
        else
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
     */
    public boolean isIsAgentAuthorized() {
        // The attribute is optional; absent or null counts as not authorized.
        if (isAgentAuthorized == null) {
            return false;
        } else {
            return isAgentAuthorized;
        }
    }

    /**
     * Sets the value of the isAgentAuthorized property.
     *
     */
    public void setIsAgentAuthorized(Boolean value) {
        this.isAgentAuthorized = value;
    }

}
