package com.raldaro.glue.core.agent.simulator.schema.current;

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
 * 
 *             This element forms the root of the instance documents.
 *         
 * 
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/simulator/1.2}sim-agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="package" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *       &lt;attribute name="config-namespace" use="required" type="{http://www.w3.org/2001/XMLSchema}NCName" />
 *       &lt;attribute name="build-id" use="required" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simAgent"
})
@XmlRootElement(name = "simulator-data", namespace = "urn:X-quest.com:glue/simulator/1.2")
public class SimulatorData
    implements Serializable
{

    // Maps the hyphenated element name "sim-agent" to the field simAgent.
    @XmlElement(name = "sim-agent", namespace = "urn:X-quest.com:glue/simulator/1.2")
    protected List<SimAgent> simAgent;
    // The underscore prefix is needed because package is a Java keyword; the XML attribute is
    // still "package".
    @XmlAttribute(name = "package", required = true)
    protected String _package;
    @XmlAttribute(name = "version", required = true)
    protected String version;
    // Maps the hyphenated attribute "config-namespace".
    @XmlAttribute(name = "config-namespace", required = true)
    protected String configNamespace;
    // Maps the hyphenated attribute "build-id". All four root attributes are required by the
    // schema, but none has a default here.
    @XmlAttribute(name = "build-id", required = true)
    protected String buildId;

    /**
     * Gets the value of the simAgent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the simAgent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSimAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SimAgent }
     * 
     * 
     */
    public List<SimAgent> getSimAgent() {
        // Created lazily and kept. The returned list is the one marshalled under the
        // "simulator-data" root, so agents are added through it.
        if (simAgent == null) {
            simAgent = new ArrayList<SimAgent>();
        }
        return this.simAgent;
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
        // Returns null when the attribute was never set; no default is supplied.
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
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the configNamespace property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConfigNamespace() {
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
    public void setConfigNamespace(String value) {
        this.configNamespace = value;
    }

    /**
     * Gets the value of the buildId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBuildId() {
        return buildId;
    }

    /**
     * Sets the value of the buildId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBuildId(String value) {
        this.buildId = value;
    }

}
