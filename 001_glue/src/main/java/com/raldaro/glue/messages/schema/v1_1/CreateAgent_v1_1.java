package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;
import com.raldaro.glue.messages.schema.v1_0.Adapter5;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for CreateAgent complex type.
 * 
 * <pre>
 * &lt;complexType name="CreateAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="properties" type="{urn:X-quest.com:glue/messages/1.1}SpiProperties"/>
 *         &lt;element name="creation-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required" type="{urn:X-quest.com:glue/messages/1.1}uuid" />
 *       &lt;attribute name="state" use="required" type="{urn:X-quest.com:glue/messages/1.1}AgentState" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id" type="{urn:X-quest.com:glue/messages/1.1}uuid" />
 *       &lt;attribute name="build-id" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="config-namespace" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAgent", namespace = "urn:X-quest.com:glue/messages/1.1", propOrder = {
    "properties", "creationType"
})
public class CreateAgent_v1_1
    extends DownstreamContentBlock_v1_1 implements Serializable, ICreateAgent
{

    // Both elements are required by the schema and are written in propOrder order, properties
    // first then creation-type.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1", required = true)
    protected SpiProperties_v1_1 properties;
    @XmlElement(name = "creation-type", namespace = "urn:X-quest.com:glue/messages/1.1", required = true)
    protected String creationType;
    // UUID attributes here and oop-host-id below both go through Adapter1, the same conversion
    // used for message ids.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID id;
    // Agent state passes through Adapter5, so its XML text is defined by that adapter.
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
    // Optional; null when no out-of-process host is given.
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID oopHostId;
    @XmlAttribute(name = "build-id")
    protected String buildId;
    // Required like the other attributes above, but JAXB does not reject a null value on marshal;
    // callers must set it.
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;


    /**
     * Obtains a wrapper for agent properties of the represented agent.
     * 
     * @return spi properties
     */
    public ISpiProperties getProperties() {
        return properties;
    }

    /**
     * Sets properties.
     * 
     * @param value properties
     */
    public void setProperties(SpiProperties_v1_1 value) {
        this.properties = value;
    }

    /**
     * Gets creation type.
     * 
     * @return creation type
     */
    public String getCreationType() {
        return creationType;
    }

    /**
     * Sets creation type.
     * 
     * @param value creation type
     */
    public void setCreationType(String value) {
        this.creationType = value;
    }

    /**
     * Gets the id.
     * 
     * @return id
     */
    public UUID getId() {
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param value id
     */
    public void setId(UUID value) {
        this.id = value;
    }

    /**
     * Gets agent state.
     * 
     * @return agent state
     */
    public AgentState getState() {
        return state;
    }

    /**
     * Sets agent state.
     * 
     * @param value agent state
     */
    public void setState(AgentState value) {
        this.state = value;
    }

    /**
     * Gets the agent name.
     * 
     * @return agent name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the agent name.
     * 
     * @param value name
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the agent cartridge name.
     * 
     * @return cartridge name
     */
    public String getCartridge() {
        return cartridge;
    }

    /**
     * Sets cartridge property.
     * 
     * @param value cartridge name
     */
    public void setCartridge(String value) {
        this.cartridge = value;
    }

    /**
     * Gets cartridge version.
     * 
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets cartridge version.
     * 
     * @param value version
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets type of cartridge.
     * 
     * @return cartridge type
     */
    public String getType() {
        return type;
    }

    /**
     * Sets cartridge type.
     * 
     * @param value type
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets out of process host agent id.
     * 
     * @return id  oop unique id
     */
    public UUID getOopHostId() {
        return oopHostId;
    }

    /**
     * Sets out of process host agent id.
     * 
     * @param value  oop unique id
     */
    public void setOopHostId(UUID value) {
        this.oopHostId = value;
    }

    /**
     * Gets build id property.
     * 
     * @return  build id
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets buildId property.
     * 
     * @param value build id
     */
    public void setBuildId(String value) {
        this.buildId = value;
    }

    /**
     * Gets configNamespace property.
     * 
     * @return configNamespace configuration namespace
     */
    public String getConfigNamespace() {
        return configNamespace;
    }

    /**
     * Sets configNamespace property.
     * 
     * @param value configNamespace configuration namespace
     */
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    // Casts to SpiProperties_v1_1; any other ISpiProperties implementation throws
    // ClassCastException.
    public void setProperties(ISpiProperties value) {
        setProperties((SpiProperties_v1_1) value);
    }

    // Returns the concrete type that the cast setter accepts.
    public ISpiProperties createISpiProperties() {
        return new SpiProperties_v1_1();
    }
}
