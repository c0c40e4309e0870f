package com.raldaro.glue.common.config.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Elements must appear in XML in the propOrder sequence. documentation is required and comes
 * first.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbank", namespace = "urn:X-quest.com:glue/config/1.5", propOrder = {
    "documentation",
    "port",
    "loginTimeout",
    "bridgeTimeout"
})
public class JFogbank_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", required = true)
    protected String documentation;
    // defaultValue records the schema default only. The fields have no initializer, so an instance
    // made with new starts at 0 for every int here, including the two timeouts whose schema
    // default is 30000. A primitive int also cannot tell an absent element from an explicit 0.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", defaultValue = "0")
    protected int port;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", defaultValue = "30000")
    protected int loginTimeout;
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.5", defaultValue = "30000")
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
