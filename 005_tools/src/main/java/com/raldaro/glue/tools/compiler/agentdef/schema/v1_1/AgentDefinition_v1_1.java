package com.raldaro.glue.tools.compiler.agentdef.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}host-version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}sample-types" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}agent" maxOccurs="unbounded"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.1}simulator-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="out-of-process" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="config-namespace" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "hostVersion",
    "sampleTypes",
    "agent",
    "simulatorAgent"
})
@XmlRootElement(name = "agent-definition", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
public class AgentDefinition_v1_1 implements Serializable
{

    // The only required child element; its position first in propOrder matches the schema
    // sequence, so reordering propOrder changes the written XML.
    @XmlElement(name = "host-version", namespace = "urn:X-quest.com:glue/agent/definition/1.1", required = true)
    protected HostVersion_v1_1 hostVersion;
    @XmlElement(name = "sample-types", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected SampleTypes_v1_1 sampleTypes;
    // No explicit name, so JAXB uses the field name "agent" as the element name; renaming the
    // field would change the XML.
    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected List<Agent_v1_1> agent;
    // Optional and repeatable; an empty list writes no simulator-agent elements.
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/agent/definition/1.1")
    protected List<SimulatorAgentConfig_v1_1> simulatorAgent;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "ver", required = true)
    protected String ver;
    // Nullable so an unset value is omitted on output; isOutOfProcess reads null as false.
    @XmlAttribute(name = "out-of-process")
    protected Boolean outOfProcess;
    @XmlAttribute(name = "config-namespace")
    protected String configNamespace;

    /**
     * Gets the value of the hostVersion property.
     * 
     * @return
     *     possible object is
     *     {@link HostVersion_v1_1 }
     *     
     */
    public HostVersion_v1_1 getHostVersion()
    {
        return hostVersion;
    }

    /**
     * Sets the value of the hostVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link HostVersion_v1_1 }
     *     
     */
    public void setHostVersion(HostVersion_v1_1 value)
    {
        this.hostVersion = value;
    }

    /**
     * Gets the value of the sampleTypes property.
     * 
     * @return
     *     possible object is
     *     {@link SampleTypes_v1_1 }
     *     
     */
    public SampleTypes_v1_1 getSampleTypes()
    {
        return sampleTypes;
    }

    /**
     * Sets the value of the sampleTypes property.
     * 
     * @param value
     *     allowed object is
     *     {@link SampleTypes_v1_1 }
     *     
     */
    public void setSampleTypes(SampleTypes_v1_1 value)
    {
        this.sampleTypes = value;
    }

    /**
     * Gets the value of the agent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent_v1_1 }
     * 
     * 
     */
    public List<Agent_v1_1> getAgent()
    {
        // Lazily created so callers can always add to the returned list; the list is never null
        // after this call even when the document had no agent elements.
        if (agent == null)
        {
            agent = new ArrayList<>();
        }
        return this.agent;
    }

    /**
     * Gets the value of the simulatorAgent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the simulatorAgent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSimulatorAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SimulatorAgentConfig_v1_1 }
     * 
     * 
     */
    public List<SimulatorAgentConfig_v1_1> getSimulatorAgent()
    {
        // Same lazy creation as getAgent; an empty list and an absent element look the same to
        // callers.
        if (simulatorAgent == null)
        {
            simulatorAgent = new ArrayList<>();
        }
        return this.simulatorAgent;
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
     * Gets the value of the ver property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVer()
    {
        return ver;
    }

    /**
     * Sets the value of the ver property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVer(String value)
    {
        this.ver = value;
    }

    /**
     * Gets the value of the outOfProcess property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isOutOfProcess()
    {
        // Missing attribute reads as false, the schema default.
        if (outOfProcess == null)
        {
            return false;
        }
        else
        {
            return outOfProcess;
        }
    }

    /**
     * Sets the value of the outOfProcess property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOutOfProcess(Boolean value)
    {
        this.outOfProcess = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigNamespace()
    {
        return configNamespace;
    }

    /**
     * Sets the value of the configNamespace property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConfigNamespace(String value)
    {
        this.configNamespace = value;
    }

}
