package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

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
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}properties"/>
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
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = {
    "properties"
})
public class SimulatorAgentConfig_v1_5_1
    implements Serializable
{

    // propOrder says properties is the only child element. The schema marks it required, but it
    // can still be null when the object is built in code.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", required = true)
    protected AgentProperties_v1_5_1 properties;
    // All four attributes of this type are required. JAXB reports a missing one only when
    // validation is enabled, so each getter may still return null.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // A leading underscore is used because "package" is a Java keyword. The XML attribute name
    // stays "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // An independent string attribute with no type checking here.
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // Required attribute whose name is kept in camel case, exactly as it appears in the schema.
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link AgentProperties_v1_5_1 }
     *     
     */
    public AgentProperties_v1_5_1 getProperties() {
        // Returns null when no properties element has been unmarshalled or set.
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentProperties_v1_5_1 }
     *     
     */
    public void setProperties(AgentProperties_v1_5_1 value) {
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
        // The value is returned exactly as written in the package attribute.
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
        // Returns the raw type string. No lookup or conversion is done here.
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
     * Gets the value of the dataSubmitter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSubmitter() {
        // Returns the raw dataSubmitter string, which may be null if it was never set.
        return dataSubmitter;
    }

    /**
     * Sets the value of the dataSubmitter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDataSubmitter(String value) {
        this.dataSubmitter = value;
    }

}
