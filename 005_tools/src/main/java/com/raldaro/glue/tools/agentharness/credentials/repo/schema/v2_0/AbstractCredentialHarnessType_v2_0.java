package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v2_0;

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
 *       &lt;all>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}policy-aliases" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}resource-aliases" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}attributes" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="lockbox-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="purpose" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isAgentAuthorized" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="AbstractCredentialHarnessType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}policy-aliases" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}resource-aliases" minOccurs="0"/&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/credential-repository/2.0}attributes" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="lockbox-name" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="purpose" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="isAgentAuthorized" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractCredentialHarnessType", namespace = "urn:X-quest.com:glue/credential-repository/2.0", propOrder = {

})
@XmlSeeAlso(
{
    // Listing the subclasses here lets a JAXB context built from this abstract type also know
    // every concrete credential type, so an xsi:type naming one of them can be read back. Removing
    // an entry breaks reading that type whenever it is reached only through this base.
    HostKeyCredentialType_v2_0.class,
    GenericCredentialType_v2_0.class,
    ScriptedLoginCredentialType_v2_0.class,
    LoginCredentialType_v2_0.class
})
public abstract class AbstractCredentialHarnessType_v2_0
    implements Serializable
{

    // All three child elements come from an xs:all group with minOccurs 0, so any of them may be
    // missing and the matching field then stays null. Callers must check for null before use.
    @XmlElement(name = "policy-aliases", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected PolicyAliases policyAliases;
    @XmlElement(name = "resource-aliases", namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected ResourceAliases resourceAliases;
    @XmlElement(namespace = "urn:X-quest.com:glue/credential-repository/2.0")
    protected Attributes attributes;
    // The schema marks alias as required, but JAXB does not check this on read unless schema
    // validation is turned on. Without validation the field can still be null.
    @XmlAttribute(name = "alias", required = true)
    protected String alias;
    @XmlAttribute(name = "lockbox-name")
    protected String lockboxName;
    @XmlAttribute(name = "purpose", required = true)
    protected String purpose;
    // A Boolean wrapper is used rather than a primitive so that "attribute absent" can be told
    // apart from an explicit false. The getter below folds both cases to false.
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
        // This is the live object and not a copy. Changes made through it show up on this
        // credential and in anything marshalled from it afterwards.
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
        // An absent lockbox-name reads as "Default", yet the field itself stays null. Because of
        // that, marshalling an object left unset writes no lockbox-name attribute at all, not the
        // literal "Default".
        if (lockboxName == null) {
            return "Default";
        } else {
            return lockboxName;
        }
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
     * Gets the value of the purpose property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPurpose() {
        return purpose;
    }

    /**
     * Sets the value of the purpose property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPurpose(String value) {
        this.purpose = value;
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
        // An absent isAgentAuthorized attribute counts as not authorized, so a credential is
        // denied agent access unless the document says true.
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
