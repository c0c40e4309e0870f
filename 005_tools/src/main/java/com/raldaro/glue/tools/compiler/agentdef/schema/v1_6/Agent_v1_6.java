package com.raldaro.glue.tools.compiler.agentdef.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One agent inside a definition. propOrder fixes the order of its child elements when written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.6", propOrder = {
    "dataCollection",
    "properties",
    "topologySample",
    "callback"
})
public class Agent_v1_6
    implements Serializable
{

    // Optional; null when the agent has no data-collection element.
    @XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected DataCollection_v1_6 dataCollection;
    // Optional; null when the agent declares no properties.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected AgentProperties_v1_6 properties;
    // A repeated element; the samples keep their document order.
    @XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<TopologySample_v1_6> topologySample;
    // A repeated element of named callbacks.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.6")
    protected List<AgentCallback_v1_6> callback;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // The field is named _package because "package" is a Java keyword; the XML attribute is still
    // "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // Optional attribute; nothing here supplies a value when it is absent.
    @XmlAttribute(name = "class-name")
    protected String className;

    /**
     * Gets the value of the dataCollection property.
     * 
     * @return
     *     possible object is
     *     {@link DataCollection_v1_6 }
     *     
     */
    public DataCollection_v1_6 getDataCollection() {
        return dataCollection;
    }

    /**
     * Sets the value of the dataCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataCollection_v1_6 }
     *     
     */
    public void setDataCollection(DataCollection_v1_6 value) {
        this.dataCollection = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return
     *     possible object is
     *     {@link AgentProperties_v1_6 }
     *     
     */
    public AgentProperties_v1_6 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentProperties_v1_6 }
     *     
     */
    public void setProperties(AgentProperties_v1_6 value) {
        this.properties = value;
    }

    /**
     * Gets the value of the topologySample property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the topologySample property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTopologySample().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologySample_v1_6 }
     * 
     * 
     */
    public List<TopologySample_v1_6> getTopologySample() {
        // Created on first access, so it is never null; additions go into this agent.
        if (topologySample == null) {
            topologySample = new ArrayList<TopologySample_v1_6>();
        }
        return this.topologySample;
    }

    /**
     * Gets the value of the callback property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the callback property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCallback().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgentCallback_v1_6 }
     * 
     * 
     */
    public List<AgentCallback_v1_6> getCallback() {
        // Created lazily like topologySample.
        if (callback == null) {
            callback = new ArrayList<AgentCallback_v1_6>();
        }
        return this.callback;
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
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClassName() {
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
    public void setClassName(String value) {
        this.className = value;
    }

}
