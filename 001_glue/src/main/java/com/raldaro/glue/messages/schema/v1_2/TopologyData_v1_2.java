package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.adapters.v1_2.TopologyDataAdapter_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyData">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}node" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ip-address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="arch" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyData", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = {
    "node"
})
public class TopologyData_v1_2
    extends TopologyDataAdapter_v1_2
    implements Serializable, ITopologyData
{

    // Unlike the nested nodes, this is a single root node. It is optional and may be null.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected TopologyDataNode_v1_2 node;
    // The schema requires host while the other host attributes are optional. None of them is
    // checked here.
    @XmlAttribute(name = "host", required = true)
    protected String host;
    // Hyphenated XML attribute names map to camel-case fields.
    @XmlAttribute(name = "ip-address")
    protected String ipAddress;
    @XmlAttribute(name = "os-name")
    protected String osName;
    @XmlAttribute(name = "os-version")
    protected String osVersion;
    @XmlAttribute(name = "arch")
    protected String arch;

    /**
     * Gets the value of the node property.
     * 
     * @return
     *     possible object is
     *     {@link TopologyDataNode_v1_2 }
     *     
     */
    public ITopologyDataNode getNode() {
        return node;
    }

    public void setNode(TopologyDataNode_v1_2 value) {
    	node = value;
    }
    
    /**
     * Gets the value of the host property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * Gets the value of the osName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Sets the value of the osName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsName(String value) {
        this.osName = value;
    }

    /**
     * Gets the value of the osVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Sets the value of the osVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    /**
     * Gets the value of the arch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getArch() {
        return arch;
    }

    /**
     * Sets the value of the arch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setArch(String value) {
        this.arch = value;
    }
    
    // This casts to TopologyDataNode_v1_2. Any other ITopologyDataNode throws ClassCastException.
    public void setNode(ITopologyDataNode value) {
		setNode((TopologyDataNode_v1_2)value);
	}

	// This gives a root node of the same version, suitable for setNode(ITopologyDataNode).
	public ITopologyDataNode createITopologyDataNode() {
		return new TopologyDataNode_v1_2();
	}

}
