package com.raldaro.glue.common.config.schema.v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds fields directly, not getters and setters, so renaming a field changes the binding
 * unless the element name is pinned; propOrder must list every bound field name exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbank", namespace = "urn:X-quest.com:glue/config/1.2", propOrder = {
    "documentation",
    "port",
    "loginTimeout",
    "bridgeTimeout"
})
public class JFogbank_v1_2
    implements Serializable
{

    // Marked required in the schema, but JAXB does not enforce this on unmarshal unless a schema
    // is set on the unmarshaller.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", required = true)
    protected String documentation;
    // The defaultValue of zero only applies when the element is present but empty; when the
    // element is absent the primitive field keeps its Java default, which is also zero.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", defaultValue = "0")
    protected int port;
    // If the element is absent, the field stays at the int default of zero, not 30000; only an
    // empty element yields the declared default.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", defaultValue = "30000")
    protected int loginTimeout;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.2", defaultValue = "30000")
    protected int bridgeTimeout;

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
     * Gets the value of the port property.
     * 
     */
    public int getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     * 
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Gets the value of the loginTimeout property.
     * 
     */
    public int getLoginTimeout() {
        return loginTimeout;
    }

    /**
     * Sets the value of the loginTimeout property.
     * 
     */
    public void setLoginTimeout(int value) {
        this.loginTimeout = value;
    }

    /**
     * Gets the value of the bridgeTimeout property.
     * 
     */
    public int getBridgeTimeout() {
        return bridgeTimeout;
    }

    /**
     * Sets the value of the bridgeTimeout property.
     * 
     */
    public void setBridgeTimeout(int value) {
        this.bridgeTimeout = value;
    }

}
