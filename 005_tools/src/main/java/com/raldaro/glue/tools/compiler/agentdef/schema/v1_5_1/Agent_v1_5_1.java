package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Agent complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Agent">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}data-collection" minOccurs="0"/>
 *         &lt;element name="properties" type="{urn:X-quest.com:glue/agent/definition/1.5.1}AgentProperties"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}samplename" maxOccurs="unbounded"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}topology-sample" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.5.1}callback" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "Agent", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = { "dataCollection",
        "properties", "samplename", "topologySample", "callback" })
public class Agent_v1_5_1 implements Serializable {

    // Optional in the schema, so this may be null for agents without a data-collection section.
    @XmlElement(name = "data-collection", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected DataCollection_v1_5_1 dataCollection;

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected AgentProperties_v1_5_1 properties;

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<SampleName_v1_5_1> samplename;

    @XmlElement(name = "topology-sample", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<TopologySample_v1_5_1> topologySample;

    // Callbacks come last in the schema sequence and propOrder, after topology-sample.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
    protected List<AgentCallback_v1_5_1> callback;
    
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // Named _package because package is a Java keyword. The attribute is required.
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    // class-name is optional and stays null when absent. No default is derived here.
    @XmlAttribute(name = "class-name")
    protected String className;

    /**
     * Gets the value of the dataCollection property.
     * 
     * @return possible object is {@link DataCollection_v1_5_1 }
     * 
     */
    public DataCollection_v1_5_1 getDataCollection() {
        return dataCollection;
    }

    /**
     * Sets the value of the dataCollection property.
     * 
     * @param value allowed object is {@link DataCollection_v1_5_1 }
     * 
     */
    public void setDataCollection(DataCollection_v1_5_1 value) {
        this.dataCollection = value;
    }

    /**
     * Gets the value of the properties property.
     * 
     * @return possible object is {@link AgentProperties_v1_5_1 }
     * 
     */
    public AgentProperties_v1_5_1 getProperties() {
        return properties;
    }

    /**
     * Sets the value of the properties property.
     * 
     * @param value allowed object is {@link AgentProperties_v1_5_1 }
     * 
     */
    public void setProperties(AgentProperties_v1_5_1 value) {
        this.properties = value;
    }

    /**
     * Gets the value of the samplename property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the samplename property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getSamplename().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SampleName_v1_5_1 }
     * 
     * 
     */
    public List<SampleName_v1_5_1> getSamplename() {
        // The schema requires at least one samplename, but an empty live list is returned when
        // none were read.
        if (samplename == null) {
            samplename = new ArrayList<SampleName_v1_5_1>();
        }
        return this.samplename;
    }

    /**
     * Gets the value of the topologySample property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the topologySample property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getTopologySample().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologySample_v1_5_1 }
     * 
     * 
     */
    public List<TopologySample_v1_5_1> getTopologySample() {
        if (topologySample == null) {
            topologySample = new ArrayList<TopologySample_v1_5_1>();
        }
        return this.topologySample;
    }

    /**
     * @return the callback
     */
    public List<AgentCallback_v1_5_1> getCallback() {
        // The list is created lazily, so an agent with no callbacks yields an empty, modifiable
        // list.
        if (callback == null) {
            callback = new ArrayList<AgentCallback_v1_5_1>();
        }
        
        return callback;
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
