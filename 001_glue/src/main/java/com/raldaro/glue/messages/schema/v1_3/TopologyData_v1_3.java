/*
 * Carries one host's topology snapshot upstream. It holds the host attributes (name, IP address,
 * OS name and version, architecture) and a single root TopologyDataNode_v1_3 whose children form
 * the tree. Code that works only through ITopologyData builds the tree in three steps: call
 * createITopologyDataNode, fill the node, then pass it to setNode(ITopologyDataNode).
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.ITopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.adapters.v1_3.TopologyDataAdapter_v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyData", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "node"
})
public class TopologyData_v1_3 
	extends TopologyDataAdapter_v1_3
	implements Serializable, ITopologyData
{

    // There is only one root node per block; the rest of the structure hangs off that node's child
    // list.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected TopologyDataNode_v1_3 node;
    // The host attribute is required in the XML; the other host attributes are optional and are
    // left out when null.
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

    public ITopologyDataNode getNode() {
        return node;
    }

    public void setNode(TopologyDataNode_v1_3 value) {
        this.node = value;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String value) {
        this.host = value;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String value) {
        this.osName = value;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String value) {
        this.osVersion = value;
    }

    public String getArch() {
        return arch;
    }

    public void setArch(String value) {
        this.arch = value;
    }
    
    // This overload takes the interface and casts to TopologyDataNode_v1_3, so a node of any other
    // class throws ClassCastException, while null clears the root.
    public void setNode(ITopologyDataNode value) {
  		setNode((TopologyDataNode_v1_3)value);
  	}

  	public ITopologyDataNode createITopologyDataNode() {
  		return new TopologyDataNode_v1_3();
  	}

}
