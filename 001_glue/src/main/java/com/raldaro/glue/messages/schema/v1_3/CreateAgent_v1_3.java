package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ICreateAgent;
import com.raldaro.glue.messages.ISpiProperties;
import com.raldaro.glue.messages.schema.v1_2.SpiProperties_v1_2;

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
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="CreateAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}spi-properties"/>
 *         &lt;element name="creation-type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *       &lt;attribute name="id" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="state" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="cartridge" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="oop-host-id">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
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
@XmlType(name = "CreateAgent", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"properties", "creationType"})
public class CreateAgent_v1_3 extends DownstreamContentBlock_v1_3 implements Serializable, ICreateAgent
{

    // The element takes the 1.3 namespace, but the bound type is the 1.2 properties class; the
    // getter widens it to ISpiProperties, so callers see only the interface.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected SpiProperties_v1_2 properties;

    // Declared after properties in propOrder, so it is written after the spi-properties element.
    @XmlElement(name = "creation-type", namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected String creationType;

    // The adapter comes from the v1_0 package, not this package, so id text is converted to a UUID
    // with the same rules as in 1.0 messages.
    @XmlAttribute(name = "id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID id;

    // This Adapter1 is the one in this package, which is a different class from the v1_0 adapter
    // used for the UUID attributes.
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected AgentState state;

    // Required attributes are only marked in the schema; unmarshalling does not enforce them here,
    // so a null value can still reach callers.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    @XmlAttribute(name = "cartridge", required = true)
    protected String cartridge;

    @XmlAttribute(name = "version", required = true)
    protected String version;

    @XmlAttribute(name = "type", required = true)
    protected String type;

    // Optional attribute; it stays null when absent, and a null value is left out when
    // marshalling.
    @XmlAttribute(name = "oop-host-id")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID oopHostId;


    // Optional attribute with no adapter; stored exactly as the raw string.
    @XmlAttribute(name = "build-id")
    protected String buildId;

    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;

    /**
     * Gets the value of the properties property.
     *
     * @return possible object is {@link SpiProperties_v1_2 }
     */
    public ISpiProperties getProperties()
    {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is {@link SpiProperties_v1_2 }
     */
    public void setProperties(final SpiProperties_v1_2 value)
    {
        properties = value;
    }

    /**
     * Gets the value of the creationType property.
     *
     * @return possible object is {@link String }
     */
    public String getCreationType()
    {
        return creationType;
    }

    /**
     * Sets the value of the creationType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCreationType(final String value)
    {
        creationType = value;
    }

    /**
     * Gets the value of the id property.
     *
     * @return possible object is {@link UUID }
     */
    public UUID getId()
    {
        return id;
    }

    /**
     * Sets the value of the id property.
     *
     * @param value allowed object is {@link UUID }
     */
    public void setId(final UUID value)
    {
        id = value;
    }

    /**
     * Gets the value of the state property.
     *
     * @return possible object is {@link AgentState }
     */
    public AgentState getState()
    {
        return state;
    }

    /**
     * Sets the value of the state property.
     *
     * @param value allowed object is {@link AgentState }
     */
    public void setState(final AgentState value)
    {
        state = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     */
    public void setName(final String value)
    {
        name = value;
    }

    /**
     * Gets the value of the cartridge property.
     *
     * @return possible object is {@link String }
     */
    public String getCartridge()
    {
        return cartridge;
    }

    /**
     * Sets the value of the cartridge property.
     *
     * @param value allowed object is {@link String }
     */
    public void setCartridge(final String value)
    {
        cartridge = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is {@link String }
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is {@link String }
     */
    public void setVersion(final String value)
    {
        version = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType()
    {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is {@link String }
     */
    public void setType(final String value)
    {
        type = value;
    }

    /**
     * Gets the value of the oopHostId property.
     *
     * @return possible object is {@link UUID }
     */
    public UUID getOopHostId()
    {
        return oopHostId;
    }

    /**
     * Sets the value of the oopHostId property.
     *
     * @param value allowed object is {@link UUID }
     */
    public void setOopHostId(final UUID value)
    {
        oopHostId = value;
    }


    /**
     * Gets the value of the buildId property.
     *
     * @return possible object is {@link String }
     */
    public String getBuildId()
    {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setBuildId(final String value)
    {
        buildId = value;
    }

    /**
     * Gets the value of the configNamespace property.
     *
     * @return possible object is {@link String }
     */
    public String getConfigNamespace()
    {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     *
     * @param value allowed object is {@link String }
     */
    public void setConfigNamespace(final String value)
    {
        configNamespace = value;
    }

    // Interface overload. Any ISpiProperties that is not a SpiProperties_v1_2 throws
    // ClassCastException. A null value passes the cast and clears the field.
    public void setProperties(final ISpiProperties value)
    {
        // The cast picks the concrete overload at compile time, so this call does not recurse into
        // itself.
        setProperties((SpiProperties_v1_2) value);

    }

    // Returns a new, unattached instance; the caller must pass it to setProperties to attach it.
    public ISpiProperties createISpiProperties()
    {
        return new SpiProperties_v1_2();
    }


}
