/*
 * Holds one named block of raw topology data sent upstream: a single node tree plus a required
 * cdt-name attribute. The node field and both setters use the TopologyDataNode_v1_2 type. For that
 * reason createITopologyDataNode returns that same type to callers who build the tree through the
 * interface.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IRawTopologyData;
import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.schema.v1_2.TopologyDataNode_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RawTopologyData", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "node"
})
public class RawTopologyData_v1_3
    extends UpstreamContentBlock_v1_3
    implements Serializable, IRawTopologyData
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected TopologyDataNode_v1_2 node;
    @XmlAttribute(name = "cdt-name", required = true)
    protected String cdtName;

    public ITopologyDataNode getNode() {
        return node;
    }

    public void setNode(TopologyDataNode_v1_2 value) {
        node = value;
    }
    
    public String getCdtName() {
        return cdtName;
    }

    public void setCdtName(String value) {
        cdtName = value;
    }
    // Passing any ITopologyDataNode that is not a TopologyDataNode_v1_2 makes the cast throw
    // ClassCastException; passing null goes through the cast and clears the node.
    public void setNode(ITopologyDataNode value) {
  		setNode((TopologyDataNode_v1_2)value);
  	}

  	public ITopologyDataNode createITopologyDataNode() {
  		return new TopologyDataNode_v1_2();
  	}

}
