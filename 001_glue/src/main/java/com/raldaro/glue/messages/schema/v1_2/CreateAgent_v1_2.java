package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.ISpiProperties;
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
 * <p>
 * Java class for CreateAgent complex type.
 * 
 * @see DownstreamContentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CreateAgent", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "properties",
        "creationType" })
public class CreateAgent_v1_2
    extends DownstreamContentBlock_v1_2
    implements Serializable, ICreateAgent
{
    // Required by the schema. The element order is properties, then creation-type.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected SpiProperties_v1_2 properties;
    @XmlElement(name = "creation-type", namespace = "urn:X-quest.com:glue/messages/1.2", required = true)
    protected String creationType;
    // Uses the same v1_0 UUID adapter as msgid. Like every required attribute here, null is
    // accepted and is only caught by schema validation.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID id;
    // State is converted through the v1_0 Adapter5, so its XML spelling follows the v1_0 rules.
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5.class)
    protected AgentState state;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // Optional host id. A null leaves the attribute out.
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID oopHostId;
    // Optional. A null leaves the attribute out.
    @XmlAttribute(name = "build-id")
    protected String buildId;
    // Required by the schema, but the setter accepts null.
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;

    /**
     * Gets the value of the properties property.
     * 
     * @return possible object is {@link SpiProperties_v1_2 }
     * 
     */
    @Override
    public ISpiProperties getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value allowed object is {@link SpiProperties_v1_2 }
     * 
     */
    public void setProperties(SpiProperties_v1_2 value) {
        this.properties = value;
    }

    /**
     * Gets the value of the creationType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getCreationType() {
        return creationType;
    }

    /**
     * Sets the value of the creationType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setCreationType(String value) {
        this.creationType = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value allowed object is {@link UUID }
     * 
     */
    @Override
    public void setId(UUID value) {
        this.id = value;
    }

    /**
     * Gets the value of the state property.
     * 
     * @return possible object is {@link AgentState }
     * 
     */
    @Override
    public AgentState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value allowed object is {@link AgentState }
     * 
     */
    @Override
    public void setState(AgentState value) {
        this.state = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the cartridge property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getCartridge() {
        return cartridge;
    }

    /**
     * Sets the value of the cartridge property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setCartridge(String value) {
        this.cartridge = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the oopHostId property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getOopHostId() {
        return oopHostId;
    }

    /**
     * Sets the value of the oopHostId property.
     * 
     * @param value allowed object is {@link UUID }
     * 
     */
    @Override
    public void setOopHostId(UUID value) {
        this.oopHostId = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setBuildId(String value) {
        this.buildId = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getConfigNamespace() {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    // Only the 1.2 SpiProperties class is accepted. Any other ISpiProperties throws
    // ClassCastException.
    @Override
    public void setProperties(ISpiProperties value) {
        setProperties((SpiProperties_v1_2) value);
    }

    // Returns the implementation that setProperties will accept.
    @Override
    public ISpiProperties createISpiProperties() {
        return new SpiProperties_v1_2();
    }

}
