package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for the Kerberos configuration element in the 1.6 configuration namespace. Fields
 * are bound directly, and propOrder fixes the order of the child elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Kerberos", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = {
    "documentation",
    "krb5ConfigFile",
    "loginConfigFile",
    "subjectCredsOnly",
    "debug"
})
public class Kerberos implements Serializable
{

    // The documentation element is marked as required in the schema; this class itself does not
    // check it.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // Element names use hyphenated XML forms that differ from the Java field names, so renaming a
    // field does not change the XML.
    @XmlElement(name = "krb5-config-file", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String krb5ConfigFile;
    @XmlElement(name = "login-config-file", namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String loginConfigFile;
    // A primitive boolean cannot tell an absent element apart from false; both come back as false.
    @XmlElement(name = "subject-creds-only", namespace = "urn:X-quest.com:glue/config/1.6")
    protected boolean subjectCredsOnly;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6")
    protected boolean debug;

    /**
     * Gets the value of the documentation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the krb5ConfigFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKrb5ConfigFile() {
        return krb5ConfigFile;
    }

    /**
     * Sets the value of the krb5ConfigFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKrb5ConfigFile(String value) {
        this.krb5ConfigFile = value;
    }

    /**
     * Gets the value of the loginConfigFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoginConfigFile() {
        return loginConfigFile;
    }

    /**
     * Sets the value of the loginConfigFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoginConfigFile(String value) {
        this.loginConfigFile = value;
    }

    /**
     * Gets the value of the subjectCredsOnly property.
     * 
     */
    public boolean isSubjectCredsOnly() {
        return subjectCredsOnly;
    }

    /**
     * Sets the value of the subjectCredsOnly property.
     * 
     */
    public void setSubjectCredsOnly(boolean value) {
        this.subjectCredsOnly = value;
    }

    /**
     * Gets the value of the debug property.
     * 
     */
    public boolean isDebug() {
        return debug;
    }

    /**
     * Sets the value of the debug property.
     * 
     */
    public void setDebug(boolean value) {
        this.debug = value;
    }

}
