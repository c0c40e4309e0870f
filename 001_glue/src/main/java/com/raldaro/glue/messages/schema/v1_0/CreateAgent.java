package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.ISpiProperties;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This message describes a new agent to be created.
 * 
 * <p>Java class for CreateAgent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CreateAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}properties"/>
 *         &lt;element name="creation-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.0}AgentState" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *       &lt;attribute name="build-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="config-namespace" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAgent", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "properties",
    "creationType"
})
public class CreateAgent
    extends DownstreamContentBlock
    implements Serializable, ICreateAgent
{

    // Written before creation-type, following propOrder. Both elements are marked required.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected SpiProperties properties;
    // Maps to the hyphenated element name creation-type; the Java name differs from it.
    @XmlElement(name = "creation-type", namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
    protected String creationType;
    // The agent identifier, as a UUID converted through Adapter1.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;
    // Adapter5 converts AgentState just as in AgentUpdate and AgentStatus, so the XML form stays
    // the same across messages.
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // Optional. It is left null when the agent is not tied to a particular host.
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID oopHostId;
    // Optional build identifier; null means the attribute is absent.
    @XmlAttribute(name = "build-id")
    protected String buildId;
    // Required config namespace. The setter does not validate it.
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link SpiProperties }
     *     
     */
    public ISpiProperties getProperties() {
        // Returns the concrete SpiProperties through its interface type. It is null until set or
        // unmarshalled.
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link SpiProperties }
     *     
     */
    public void setProperties(SpiProperties value) {
        this.properties = value;
    }

    /**
     * Gets the value of the creationType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCreationType() {
        return creationType;
    }

    /**
     * Sets the value of the creationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCreationType(String value) {
        this.creationType = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link UUID } or String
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
     *     {@link UUID } or String
     *     
     */
    public void setId(UUID value) {
        this.id = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState } or String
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
     *     or String
     *     
     */
    public void setState(AgentState value) {
        this.state = value;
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
     *     {@link UUID } or String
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
     *     {@link UUID } or String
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

    public void setProperties(ISpiProperties value) {
        // The cast accepts only SpiProperties; other ISpiProperties implementations throw
        // ClassCastException.
        this.setProperties(((SpiProperties)value));
    }

    // Creates the concrete type that setProperties(ISpiProperties) requires.
    public ISpiProperties createISpiProperties() {
        return new SpiProperties();
    }

}
