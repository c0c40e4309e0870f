package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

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
 *                   Defines the information for each agent type that this module implements.
 *                 
 * 
 * <p>Java class for Agent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}data-collection" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}properties"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}samplename" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}topology-sample" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}callback" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;pattern value="[_a-zA-Z][-_a-zA-Z0-9:]*"/>
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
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
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
	"dataCollection",
    "properties",
    "samplename",
    "topologySample",
    "callback"
})
public class Agent_v1_3
    implements Serializable
{

    // Child order follows propOrder: data-collection, properties, samplename, topology-sample,
    // then callback. Reordering propOrder changes the XML that is produced.
    @XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected DataCollection_v1_3 dataCollection;
    // The schema requires properties, but this annotation has no required flag. As a result, an
    // agent without it still unmarshals and getProperties returns null.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected AgentProperties_v1_3 properties;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<SampleName_v1_3> samplename;
    @XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<TopologySample_v1_3> topologySample;
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.3")
    protected List<AgentCallback_v1_3> callback;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // This field is named _package because package is a reserved word.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // class-name is optional, so getClassName returns null when it is not given.
    @XmlAttribute(name = "class-name")
    protected String className;

    /**
     * Defines how data will be collected by the agent
     * 
     * @return
     *     possible object is
     *     {@link DataCollection_v1_3 }
     *     
     */
    public DataCollection_v1_3 getDataCollection() {
        // This is null when the optional data-collection element is missing.
        return dataCollection;
    }

    /**
     * Sets the value of the dataCollection property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataCollection_v1_3 }
     *     
     */
    public void setDataCollection(DataCollection_v1_3 value) {
        this.dataCollection = value;
    }

    /**
     * The properties element allows values for the agent to be defined. Values added here will be available as properties on the agent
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
     * {@link SampleName_v1_3 }
     * 
     * 
     * @return
     *     The value of the samplename property.
     */
    public List<SampleName_v1_3> getSamplename() {
        // This creates the list lazily, so an agent with no samplename elements gives back an
        // empty list, not null.
        if (samplename == null) {
            samplename = new ArrayList<SampleName_v1_3>();
        }
        return this.samplename;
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
     * {@link TopologySample_v1_3 }
     * 
     * 
     */
    public List<TopologySample_v1_3> getTopologySample() {
        // This creates the list lazily and is never null.
        if (topologySample == null) {
            topologySample = new ArrayList<TopologySample_v1_3>();
        }
        return this.topologySample;
    }

    // This live list has no setter; add callbacks through the returned list. It is created empty
    // on first access, so it is never null.
    public List<AgentCallback_v1_3> getCallback() {
        if (callback == null) {
            callback = new ArrayList<AgentCallback_v1_3>();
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
