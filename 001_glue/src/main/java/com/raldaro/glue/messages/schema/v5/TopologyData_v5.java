package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.adapters.v5.TopologyDataAdapter_v5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Nodes are written as child elements before any attributes are considered, per propOrder; host is
 * the only required attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyData", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "nodes" })
public class TopologyData_v5
    extends
        TopologyDataAdapter_v5
    implements
        Serializable,
        ITopologyData
{

    // Declared with the concrete node type so JAXB knows what to instantiate when reading; the
    // interface-typed accessors below rely on that.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
    protected List<TopologyDataNode_v5> nodes;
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
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
     * for the nodes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getNodes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TopologyDataNode_v5 }
     * 
     * 
     */
    @Override
    public List<? extends ITopologyDataNode> getNodes() {
        // Created on first access so callers never see null, and an envelope with no nodes
        // marshals with no node elements.
        if (nodes == null) {
            nodes = new ArrayList<TopologyDataNode_v5>();
        }
        return this.nodes;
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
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
     * @param value allowed object is {@link String }
     * 
     */
    public void setFormat(String value) {
        this.format = value;
    }

    // The casts assume the argument is a TopologyDataNode_v5; any other ITopologyDataNode
    // implementation throws ClassCastException here.
    @Override
    public void addNodes(ITopologyDataNode value) {
        ((List<TopologyDataNode_v5>) this.getNodes()).add((TopologyDataNode_v5) value);
    }

    // Returns a node of the version 5 type so that passing it to addNodes always satisfies the
    // cast.
    @Override
    public ITopologyDataNode createNodes() {
        return new TopologyDataNode_v5();
    }

}
