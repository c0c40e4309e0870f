/*
 * Holds the fields shared by the credential entries of the repository XML: optional policy-aliases
 * and attributes child elements, a required resource-aliases element, and the alias, lockbox-name,
 * purpose and isAgentAuthorized attributes. Because access is FIELD, JAXB reads and writes the
 * protected fields directly, so the getters and setters serve program code only. The empty
 * propOrder leaves the child elements unordered. XmlSeeAlso pulls the listed subclasses into the
 * same JAXB context.
 */
package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialHarnessType", namespace = "urn:X-quest.com:glue/credential-repository/1.0", propOrder = {

})
@XmlSeeAlso({
    HostKeyCredentialType_v1_0 .class,
    GenericCredentialType_v1_0 .class,
    LoginCredentialType_v1_0 .class
})
public abstract class AbstractCredentialHarnessType_v1_0
implements Serializable
{

    @XmlElement(name = "policy-aliases", namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected PolicyAliases policyAliases;
    // Here and on other attributes, required only shapes the schema; unmarshalling without schema
    // validation leaves the field null when the element is absent.
    @XmlElement(name = "resource-aliases", namespace = "urn:X-quest.com:glue/credential-repository/1.0", required = true)
    protected ResourceAliases resourceAliases;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/1.0")
    protected Attributes attributes;
    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "lockbox-name")
    protected String lockboxName;
    @XmlAttribute(name = "purpose", required = true)
    protected String purpose;
    // A Boolean wrapper keeps an absent attribute distinct from an explicit false, and a null
    // value is left out when marshalling.
    @XmlAttribute(name = "isAgentAuthorized")
    protected Boolean isAgentAuthorized;

    
    public PolicyAliases getPolicyAliases() {
        return policyAliases;
    }

    
    public void setPolicyAliases(PolicyAliases value) {
        this.policyAliases = value;
    }

    
    public ResourceAliases getResourceAliases() {
        return resourceAliases;
    }

    
    public void setResourceAliases(ResourceAliases value) {
        this.resourceAliases = value;
    }

    
    public Attributes getAttributes() {
        return attributes;
    }

    
    public void setAttributes(Attributes value) {
        this.attributes = value;
    }

    
    public String getAlias() {
        return alias;
    }

    
    public void setAlias(String value) {
        this.alias = value;
    }

    
    // An absent lockbox-name reads as "Default"; passing null to the setter brings that default
    // back.
    public String getLockboxName() {
        if (lockboxName == null) {
            return "Default";
        } else {
            return lockboxName;
        }
    }

    
    public void setLockboxName(String value) {
        this.lockboxName = value;
    }

    
    public String getPurpose() {
        return purpose;
    }

    
    public void setPurpose(String value) {
        this.purpose = value;
    }

    
    // Null means the attribute was absent and reads as false, so only an explicit true authorizes.
    public boolean isIsAgentAuthorized() {
        if (isAgentAuthorized == null) {
            return false;
        } else {
            return isAgentAuthorized;
        }
    }

    
    public void setIsAgentAuthorized(Boolean value) {
        this.isAgentAuthorized = value;
    }

}
