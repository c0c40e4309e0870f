package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 					Descriptor for an Agent. Specifies the name, location,
 *                  and data process type for an agent implementation.
 * 
 *                 
 * 
 * <p>Java class for SimulatorAgentConfig complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SimulatorAgentConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}properties"/>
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
@XmlType(name = "SimulatorAgentConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "properties"
})
public class SimulatorAgentConfig_v1_3
    implements Serializable
{

    // The schema requires the single properties element, but it is only enforced if validation is
    // on. Otherwise a missing element leaves this field null, so callers should check it.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3", required = true)
    protected AgentProperties_v1_3 properties;
    // All four attributes are marked required. Without schema validation, each absent one
    // unmarshals as null rather than failing.
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The underscore avoids the Java keyword "package", while the XML attribute stays "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "type", required = true)
    protected String type;
    // The XML attribute name keeps its camel case, "dataSubmitter", unlike the hyphenated names
    // used elsewhere in this schema. Renaming the annotation value would break existing documents.
    @XmlAttribute(name = "dataSubmitter", required = true)
    protected String dataSubmitter;

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link AgentProperties_v1_3 }
     *     
     */
    public AgentProperties_v1_3 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentProperties_v1_3 }
     *     
     */
    public void setProperties(AgentProperties_v1_3 value) {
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

    /**
     * Gets the value of the dataSubmitter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDataSubmitter() {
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
