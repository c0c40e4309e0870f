package com.raldaro.glue.messages.schema.v1_3;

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
 * 
 *         Agent 
 *       
 * 
 * <p>Agent クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="hostname" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.3}AgentState" />
 *       &lt;attribute name="is-simulator" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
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
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/messages/1.3")
public class Agent_v1_3
    implements Serializable, IAgent
{

    /**
     * The id is required; it is converted to and from text through the 1.0 package Adapter1, not
     * the 1.3 one used for state.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID id;
    @XmlAttribute(name = "hostname", required = true)
    protected String hostname;
    /**
     * Required by the schema, yet nothing here enforces it; a null state is left out when
     * marshalled.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected AgentState state;
    /**
     * Boxed so that an absent attribute can be told apart from an explicit false.
     */
    @XmlAttribute(name = "is-simulator")
    protected Boolean isSimulator;
    /**
     * name, cartridge, version, type, hostname and config-namespace are required by the schema but
     * are plain Strings that nothing here checks for null.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    /**
     * Optional, so this is null when no out-of-process host is given.
     */
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID oopHostId;
    @XmlAttribute(name = "build-id")
    protected String buildId;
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
    public boolean isIsSimulator() {
        // A missing is-simulator attribute reads as false, so only an explicit true marks a
        // simulator.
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
    public void setIsSimulator(Boolean value) {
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
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

}
