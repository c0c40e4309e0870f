package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Java content for SimulatorAgentConfig complex type.
 * 
 * <p>Holds a required properties element and the required
 * name, package and type attributes.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.1", propOrder = {
    "properties"
})
public class SimulatorAgentConfig_v1_1
    implements Serializable
{

    // Required child element; absent input leaves it null unless the schema is enforced during
    // unmarshalling.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1", required = true)
    protected AgentProperties_v1_1 properties;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The underscore is needed because package is a Java keyword; all three attributes are
    // required by the schema but not checked here.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // Stored as a plain string; no check against known types is made in this class.
    @XmlAttribute(name = "type", required = true)
    protected String type;

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link AgentProperties_v1_1 }
     *     
     */
    public AgentProperties_v1_1 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentProperties_v1_1 }
     *     
     */
    public void setProperties(AgentProperties_v1_1 value) {
        this.properties = value;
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
     * Gets the value of the package property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPackage(String value) {
        this._package = value;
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

}
