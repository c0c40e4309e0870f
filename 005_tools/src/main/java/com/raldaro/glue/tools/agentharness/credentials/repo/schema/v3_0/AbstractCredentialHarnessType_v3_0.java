package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds these fields directly rather than through the accessors, so the defaults applied in
 * getLockboxName and isIsAgentAuthorized do not affect what is written back out; a null field is
 * simply omitted from the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialHarnessType", namespace = "urn:X-quest.com:glue/credential-repository/3.0", propOrder = {

})
@XmlSeeAlso({
        // Each subclass listed here is added to the JAXB context together with this type, so a
        // credential subclass missing from this list cannot be bound when only the base type is
        // known.
        HostKeyCredentialType_v3_0.class,
        LocalUserCredentialType_v3_0.class,
        GenericCredentialType_v3_0.class,
        ScriptedLoginCredentialType_v3_0.class,
        LoginCredentialType_v3_0.class
})
public abstract class AbstractCredentialHarnessType_v3_0
        implements Serializable {

    @XmlElement(name = "policy-aliases", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected PolicyAliases policyAliases;
    @XmlElement(name = "resource-aliases", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected ResourceAliases resourceAliases;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/3.0")
    protected Attributes attributes;
    // Marked required in the schema, but JAXB does not enforce it while unmarshalling, so a
    // document without it leaves alias null.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "lockbox-name")
    protected String lockboxName;
    @XmlAttribute(name = "purpose", required = true)
    protected String purpose;
    @XmlAttribute(name = "isAgentAuthorized")
    protected Boolean isAgentAuthorized;

    /**
     * Gets the value of the policyAliases property.
     *
     * @return possible object is
     *         {@link PolicyAliases }
     */
    public PolicyAliases getPolicyAliases() {
        return policyAliases;
    }

    /**
     * Sets the value of the policyAliases property.
     *
     * @param value allowed object is
     *              {@link PolicyAliases }
     */
    public void setPolicyAliases(PolicyAliases value) {
        this.policyAliases = value;
    }

    /**
     * Gets the value of the resourceAliases property.
     *
     * @return possible object is
     *         {@link ResourceAliases }
     */
    public ResourceAliases getResourceAliases() {
        return resourceAliases;
    }

    /**
     * Sets the value of the resourceAliases property.
     *
     * @param value allowed object is
     *              {@link ResourceAliases }
     */
    public void setResourceAliases(ResourceAliases value) {
        this.resourceAliases = value;
    }

    /**
     * Gets the value of the attributes property.
     *
     * @return possible object is
     *         {@link Attributes }
     */
    public Attributes getAttributes() {
        return attributes;
    }

    /**
     * Sets the value of the attributes property.
     *
     * @param value allowed object is
     *              {@link Attributes }
     */
    public void setAttributes(Attributes value) {
        this.attributes = value;
    }

    /**
     * Gets the value of the alias property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the lockboxName property.
     * Defaults to Default if null
     *
     * @return possible object is
     *         {@link String }
     */
    public String getLockboxName() {
        // A missing lockbox-name reads back as "Default", while the field itself stays null, so
        // the attribute is still omitted when marshalled.
        return (lockboxName == null) ? "Default" : lockboxName;
    }

    /**
     * Sets the value of the lockboxName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLockboxName(String value) {
        this.lockboxName = value;
    }

    /**
     * Gets the value of the purpose property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPurpose(String value) {
        this.purpose = value;
    }

    /**
     * Gets the value of the isAgentAuthorized property.
     * Defaults to false if null
     *
     * @return possible object is
     *         {@link boolean }
     */
    public boolean isIsAgentAuthorized() {
        // A missing attribute counts as not authorized.
        return (isAgentAuthorized == null) ? false : isAgentAuthorized;
    }

    /**
     * Sets the value of the isAgentAuthorized property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsAgentAuthorized(Boolean value) {
        this.isAgentAuthorized = value;
    }

}
