package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Child elements are read and written in the propOrder sequence. documentation, krb5-config-file
 * and login-config-file are required by the schema, but the unmarshaller leaves them null when
 * absent unless schema validation is on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Kerberos", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "krb5ConfigFile",
    "loginConfigFile",
    "subjectCredsOnly",
    "debug"
})
public class Kerberos_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // The config file values are stored as given. This class does not check that the paths exist.
    @XmlElement(name = "krb5-config-file", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String krb5ConfigFile;
    @XmlElement(name = "login-config-file", namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String loginConfigFile;
    // Primitive booleans start false, so a missing subject-creds-only or debug element reads as
    // false and cannot be told apart from an explicit false. On marshal, both are always written.
    @XmlElement(name = "subject-creds-only", namespace = "urn:X-quest.com:glue/config/1.5")
    protected boolean subjectCredsOnly;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5")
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
