package com.raldaro.glue.common.config.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JFogbank complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbank", namespace = "urn:X-quest.com:glue/config/1.3", propOrder = {
    "documentation",
    "port",
    "loginTimeout",
    "bridgeTimeout"
})
public class JFogbank_v1_3
    implements Serializable
{

    // Required by the schema, but it may still be null when validation is off.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", required = true)
    protected String documentation;
    // A primitive int cannot hold null, so an absent element and an explicit 0 cannot be told
    // apart here.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", defaultValue = "0")
    protected int port;
    // The declared default of 30000 applies only to a present but empty element during
    // unmarshalling; a newly constructed object starts at 0, not 30000.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", defaultValue = "30000")
    protected int loginTimeout;
    // As with loginTimeout, a new instance holds 0 until it is set, even though the schema default
    // is 30000.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.3", defaultValue = "30000")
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
