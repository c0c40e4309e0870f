/*
 * Models one node of a recursive topology tree in the 1.3 namespace. Each node has child nodes,
 * named values, and attributes such as name, id, type, identity flags and timing data. Readers get
 * the children and values as wildcard-typed lists through ITopologyDataNode. Builders call
 * createNode or createValue to get an empty element of the right type, fill it, and pass it to
 * addNode or addValue. Those add methods cast both the element and the list to the concrete 1.3
 * types, so only nodes and values of these classes can be attached.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.ITopologyDataValue;
import com.raldaro.glue.messages.schema.adapters.v1_3.TopologyDataNodeAdapter_v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataNode", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "node",
    "value"
})
public class TopologyDataNode_v1_3
    extends TopologyDataNodeAdapter_v1_3
    implements Serializable, ITopologyDataNode
{

    // Child nodes give the tree its depth; as propOrder requires, they are written before the
    // value elements.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected List<TopologyDataNode_v1_3> node;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected List<TopologyDataValue_v1_3> value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "refid")
    protected String refid;
    @XmlAttribute(name = "type")
    protected String type;
    @XmlAttribute(name = "is-identity")
    protected Boolean isIdentity;
    @XmlAttribute(name = "was-processed")
    protected Boolean wasProcessed;
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "frequency")
    protected Long frequency;

    // Creates the list on first call, so an absent element reads as an empty list, never null.
    // Later adds then land in the same field that JAXB marshals.
    public List<? extends ITopologyDataNode> getNode() {
        if (node == null) {
            node = new ArrayList<TopologyDataNode_v1_3>();
        }
        return node;
    }

    public List<? extends ITopologyDataValue> getValue() {
        if (value == null) {
            value = new ArrayList<TopologyDataValue_v1_3>();
        }
        return value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        id = value;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String value) {
        refid = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    public Boolean isIsIdentity() {
        return isIdentity;
    }

    public void setIsIdentity(Boolean value) {
        isIdentity = value;
    }

    public Boolean isWasProcessed() {
        return wasProcessed;
    }

    public void setWasProcessed(Boolean value) {
        wasProcessed = value;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long value) {
        timestamp = value;
    }

    public Long getFrequency() {
        return frequency;
    }

    public void setFrequency(Long value) {
        frequency = value;
    }

	// The list cast matches what getNode returns, which is the node field. The element cast throws
	// ClassCastException for any other ITopologyDataNode implementation.
	@SuppressWarnings("unchecked")
	@Override
	public void addNode(ITopologyDataNode value) {
		((List<TopologyDataNode_v1_3>) this.getNode()).add((TopologyDataNode_v1_3)value);
	}

	@Override
	public ITopologyDataNode createNode() {
		return new TopologyDataNode_v1_3();
	}

	// Works the same way as addNode: getValue creates the list if needed, and a value of another
	// ITopologyDataValue class throws ClassCastException.
	@SuppressWarnings("unchecked")
	@Override
	public void addValue(ITopologyDataValue value) {
		((List<TopologyDataValue_v1_3>) this.getValue()).add((TopologyDataValue_v1_3)value);
	}

	@Override
	public ITopologyDataValue createValue() {
		return new TopologyDataValue_v1_3();
	}

}
