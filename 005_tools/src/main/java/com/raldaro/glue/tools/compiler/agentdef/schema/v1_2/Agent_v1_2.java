package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * 				This complex type is for the agent definition
 * 				
 * 
 * <p>Java class for Agent complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "properties",
    "samplename"
})
public class Agent_v1_2
    implements Serializable
{

    // The elements are read and written in the propOrder set on the class: properties first, then
    // samplename.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.2", required = true)
    protected AgentProperties_v1_2 properties;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.2")
    protected List<SampleName_v1_2> samplename;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The field carries an underscore because "package" is a Java keyword. The XML attribute name
    // is still "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // The class-name attribute is optional, so getClassName may return null.
    @XmlAttribute(name = "class-name")
    protected String className;

    /**
     * Gets the value of the properties property.
     *
     * @return possible object is {@link AgentProperties_v1_2 }
     *
     */
    public AgentProperties_v1_2 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     *
     * @param value allowed object is {@link AgentProperties_v1_2 }
     *
     */
    public void setProperties(AgentProperties_v1_2 value) {
        this.properties = value;
    }

    /**
     * Gets the value of the samplename property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link SampleName_v1_2 }
     * 
     * 
     */
    public List<SampleName_v1_2> getSamplename() {
        // The list is created lazily, so callers never get null and additions through the returned
        // list change this object.
        if (samplename == null) {
            samplename = new ArrayList<SampleName_v1_2>();
        }
        return this.samplename;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the package property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getPackage() {
        return _package;
    }

    /**
     * Sets the value of the package property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setPackage(String value) {
        this._package = value;
    }

    /**
     * Gets the value of the className property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setClassName(String value) {
        this.className = value;
    }

}
