package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgent;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Base MessageBlock that defines agent properties
 * 
 * <p>Java class for Agent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="hostname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}AgentState" />
 *       &lt;attribute name="is-simulator" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="build-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="config-namespace" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/messages/1.0")
public class Agent implements Serializable, IAgent {

    /**
     * The id travels as an XML string and is converted to UUID through Adapter1, as oopHostId is
     * below.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID id;
    @XmlAttribute(name = "hostname", required = true)
    protected String hostname;
    /**
     * Adapter5 maps the state attribute text to AgentState and back through its value string.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5.class)
    protected AgentState state;
    /**
     * This field is a nullable Boolean so an absent is-simulator attribute stays absent when the
     * object is marshalled again.
     */
    @XmlAttribute(name = "is-simulator")
    protected Boolean isSimulator;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    /**
     * This attribute is optional, so oopHostId stays null when the attribute is missing from the
     * message.
     */
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID oopHostId;
    @XmlAttribute(name = "build-id")
    protected String buildId;
    /**
     * The required flags here shape the generated schema only; a missing required attribute still
     * unmarshals as a null field.
     */
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    @Override
    public void setId(UUID value) {
        this.id = value;
    }

    /**
     * Gets the value of the hostname property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getHostname() {
        return hostname;
    }

    /**
     * Sets the value of the hostname property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setHostname(String value) {
        this.hostname = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    @Override
    public AgentState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    @Override
    public void setState(AgentState value) {
        this.state = value;
    }

    /**
     * Gets the value of the isSimulator property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    @Override
    public boolean isIsSimulator() {
        // An absent is-simulator attribute reads as false, so callers cannot tell "unset" from
        // "false" through this getter.
        if (isSimulator == null) {
            return false;
        } else {
            return isSimulator;
        }
    }

    /**
     * Sets the value of the isSimulator property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    @Override
    public void setIsSimulator(Boolean value) {
        // Passing null clears the attribute for marshalling, and isIsSimulator then reports false.
        this.isSimulator = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cartridge property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getCartridge() {
        return cartridge;
    }

    /**
     * Sets the value of the cartridge property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setCartridge(String value) {
        this.cartridge = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the oopHostId property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getOopHostId() {
        return oopHostId;
    }

    /**
     * Sets the value of the oopHostId property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    @Override
    public void setOopHostId(UUID value) {
        this.oopHostId = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setBuildId(String value) {
        this.buildId = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getConfigNamespace() {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

}
