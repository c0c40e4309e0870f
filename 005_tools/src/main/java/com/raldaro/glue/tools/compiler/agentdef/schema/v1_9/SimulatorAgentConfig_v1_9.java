package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimulatorAgentConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimulatorAgentConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}properties"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="dataSubmitter" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
    "properties"
})
public class SimulatorAgentConfig_v1_9
    implements Serializable
{

    // The properties element is a ref to the global "properties" declaration in ObjectFactory, not
    // a local element.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9", required = true)
    protected AgentProperties_v1_9 properties;
    // All four attributes are required in the schema, but without validation each getter may still
    // return null.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The name "_package" avoids the Java keyword "package"; the XML attribute stays "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    /**
     * Gets the value of the properties property.
     * 
     */
    public AgentProperties_v1_9 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     */
    public void setProperties(AgentProperties_v1_9 value) {
        this.properties = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the package property.
     * 
     */
    public String getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     *
     */
    public void setPackage(String value) {
        this._package = value;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public String getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     */
    public void setType(String value) {
        this.type = value;
    }

    /**
     * Gets the value of the dataSubmitter property.
     * 
     */
    public String getDataSubmitter() {
        return dataSubmitter;
    }

    /**
     * Sets the value of the dataSubmitter property.
     *
     */
    public void setDataSubmitter(String value) {
        this.dataSubmitter = value;
    }

}
