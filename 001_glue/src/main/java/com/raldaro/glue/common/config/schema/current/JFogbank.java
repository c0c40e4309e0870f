package com.raldaro.glue.common.config.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JFogbank complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="JFogbank">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}documentation"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}port" default="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}loginTimeout" default="30000"/>
 *         &lt;element ref="{urn:X-quest.com:glue/config/1.6}bridgeTimeout" default="30000"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JFogbank", namespace = "urn:X-quest.com:glue/config/1.6", propOrder = { "documentation", "port",
        "loginTimeout", "bridgeTimeout" })
public class JFogbank implements Serializable {
    // Required by the schema but unenforced without validation.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", required = true)
    protected String documentation;
    // JAXB applies defaultValue only to an element that is present but empty. If the element is
    // missing entirely, this primitive keeps its Java default of 0.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", defaultValue = "0")
    protected int port;
    // The schema default is 30000. An absent loginTimeout element still leaves 0 here, because
    // defaultValue does not fill in missing elements.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", defaultValue = "30000")
    protected int loginTimeout;
    // This follows the same rule as loginTimeout. Callers that rely on 30000 must handle a 0 read
    // from a document without this element.
    @XmlElement(namespace = "urn:X-quest.com:glue/config/1.6", defaultValue = "30000")
    protected int bridgeTimeout;

    /**
     * Gets the value of the documentation property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDocumentation() {
        return documentation;
    }

    /**
     * Sets the value of the documentation property.
     *
     * @param value allowed object is
     * {@link String }
     */
    public void setDocumentation(String value) {
        this.documentation = value;
    }

    /**
     * Gets the value of the port property.
     */
    public int getPort() {
        return port;
    }

    /**
     * Sets the value of the port property.
     */
    public void setPort(int value) {
        this.port = value;
    }

    /**
     * Gets the value of the loginTimeout property.
     */
    public int getLoginTimeout() {
        // The value is returned as stored, so it can be 0 or negative, because nothing
        // range-checks it.
        return loginTimeout;
    }

    /**
     * Sets the value of the loginTimeout property.
     */
    public void setLoginTimeout(int value) {
        this.loginTimeout = value;
    }

    /**
     * Gets the value of the bridgeTimeout property.
     */
    public int getBridgeTimeout() {
        // The value is returned as stored, with no range check. It is 0 when the element was
        // absent.
        return bridgeTimeout;
    }

    /**
     * Sets the value of the bridgeTimeout property.
     */
    public void setBridgeTimeout(int value) {
        this.bridgeTimeout = value;
    }

}
