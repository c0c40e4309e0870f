package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.adapters.v4.TopologyDataAdapter_v4;
import com.raldaro.glue.messages.schema.v1_3.TopologyDataNode_v1_3;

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
 * Java class for TopologyData complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyData">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/4}nodes" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ip-address" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="os-version" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="arch" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="format" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyData", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
        "nodes"
})
public class TopologyData_v4
        extends TopologyDataAdapter_v4
        implements Serializable, ITopologyData
{

    // The list field is left null until first read, so an unmarshalled message with no nodes
    // elements and a fresh instance look the same to callers of getNodes.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
    protected List<TopologyDataNode_v1_3> nodes;
    // Marked required in the schema, but nothing here checks it; a null host simply leaves the
    // attribute out when marshalling.
    @XmlAttribute(name = "host", required = true)
    protected String host;
    @XmlAttribute(name = "ip-address")
    protected String ipAddress;
    @XmlAttribute(name = "os-name")
    protected String osName;
    @XmlAttribute(name = "os-version")
    protected String osVersion;
    @XmlAttribute(name = "arch")
    protected String arch;
    @XmlAttribute(name = "format")
    protected String format;

    /**
     * Gets the value of the nodes property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the nodes property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addNodes(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TopologyDataNode_v1_3 }
     * 
     */
    @Override
    public List<? extends ITopologyDataNode> getNodes() {
        // Lazy creation means getNodes never returns null, and the returned list is the live
        // field, so callers that add to it change this object.
        if (nodes == null) {
            nodes = new ArrayList<TopologyDataNode_v1_3>();
        }
        return nodes;
    }

    /**
     * Gets the value of the host property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setHost(String value) {
        this.host = value;
    }

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * Gets the value of the osName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getOsName() {
        return osName;
    }

    /**
     * Sets the value of the osName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOsName(String value) {
        this.osName = value;
    }

    /**
     * Gets the value of the osVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Sets the value of the osVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    /**
     * Gets the value of the arch property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getArch() {
        return arch;
    }

    /**
     * Sets the value of the arch property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setArch(String value) {
        this.arch = value;
    }

    /**
     * Gets the value of the format property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getFormat() {
        return format;
    }

    /**
     * Sets the value of the format property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setFormat(String value) {
        this.format = value;
    }

    // The cast to TopologyDataNode_v1_3 throws ClassCastException if another ITopologyDataNode
    // implementation is passed; only nodes made by createNodes are sure to fit.
    @SuppressWarnings("unchecked")
    @Override
    public void addNodes(ITopologyDataNode value) {
        ((List<TopologyDataNode_v1_3>) getNodes()).add((TopologyDataNode_v1_3) value);
    }

    // Callers should build nodes through this factory so that addNodes accepts them.
    @Override
    public ITopologyDataNode createNodes() {
        return new TopologyDataNode_v1_3();
    }

}
