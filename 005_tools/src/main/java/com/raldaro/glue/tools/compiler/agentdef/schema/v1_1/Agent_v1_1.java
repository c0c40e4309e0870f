package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Agent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}properties"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}samplename" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="class-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.1", propOrder = {
    "properties",
    "samplename"
})
public class Agent_v1_1 implements Serializable
{

    // Required first element of the sequence; may be null if the document lacks it, since no
    // validation happens here.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1", required = true)
    protected AgentProperties_v1_1 properties;
    // Field name doubles as the element name "samplename"; keep it lowercase to match the schema.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected List<SampleName_v1_1> samplename;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Leading underscore because "package" is a Java keyword; the XML attribute name stays
    // "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "class-name")
    protected String className;

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link AgentProperties_v1_1 }
     *     
     */
    public AgentProperties_v1_1 getProperties()
    {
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
    public void setProperties(AgentProperties_v1_1 value)
    {
        this.properties = value;
    }

    /**
     * Gets the value of the samplename property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the samplename property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSamplename().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SampleName_v1_1 }
     * 
     * 
     */
    public List<SampleName_v1_1> getSamplename()
    {
        // Lazily created live list; an agent with no samplename elements returns an empty list,
        // not null.
        if (samplename == null)
        {
            samplename = new ArrayList<>();
        }
        return this.samplename;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName()
    {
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
    public void setName(String value)
    {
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
    public String getPackage()
    {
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
    public void setPackage(String value)
    {
        this._package = value;
    }

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName()
    {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value)
    {
        this.className = value;
    }

}
