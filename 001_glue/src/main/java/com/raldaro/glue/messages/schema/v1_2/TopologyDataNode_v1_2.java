package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.ITopologyDataNode;
import com.raldaro.glue.messages.ITopologyDataValue;
import com.raldaro.glue.messages.schema.adapters.v1_2.TopologyDataNodeAdapter_v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TopologyDataNode complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TopologyDataNode">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}node" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}value" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="timestamp" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="frequency" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataNode", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = {
    "node",
    "value"
})
public class TopologyDataNode_v1_2
	extends TopologyDataNodeAdapter_v1_2
    implements Serializable, ITopologyDataNode
{

    // Nodes nest recursively, each holding child nodes and values. Both lists stay null until
    // first read.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<TopologyDataNode_v1_2> node;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<TopologyDataValue_v1_2> value;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    // timestamp and frequency are boxed Longs, so null means the attribute was absent. Callers
    // unboxing them must check for null first.
    @XmlAttribute(name = "timestamp")
    protected Long timestamp;
    @XmlAttribute(name = "frequency")
    protected Long frequency;

    /**
     * Gets the value of the node property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the node property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    addNode(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologyDataNode_v1_2 }
     * 
     * 
     */
    public List<? extends ITopologyDataNode> getNode() {
        // The list is created empty on first call, so an empty node returns [] and never null.
        // Changes to it change the object.
        if (node == null) {
            node = new ArrayList<TopologyDataNode_v1_2>();
        }
        return node;
    }

    /**
     * Gets the value of the value property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the value property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    addValue(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TopologyDataValue_v1_2 }
     * 
     * 
     */
    public List<? extends ITopologyDataValue> getValue() {
        // This works the same way as getNode: a live list, created on demand, never null.
        if (value == null) {
            value = new ArrayList<TopologyDataValue_v1_2>();
        }
        return value;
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
     * Gets the value of the timestamp property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTimestamp() {
        return timestamp;
    }

    /**
     * Sets the value of the timestamp property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTimestamp(Long value) {
        this.timestamp = value;
    }

    /**
     * Gets the value of the frequency property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getFrequency() {
        return frequency;
    }

    /**
     * Sets the value of the frequency property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setFrequency(Long value) {
        this.frequency = value;
    }

	// The value must be a TopologyDataNode_v1_2. Any other ITopologyDataNode throws
	// ClassCastException.
	public void addNode(ITopologyDataNode value) {
		((List<TopologyDataNode_v1_2>) getNode()).add((TopologyDataNode_v1_2)value);
	}

	// This gives a child node of the same version, suitable for addNode.
	public ITopologyDataNode createNode() {
		return new TopologyDataNode_v1_2();
	}

	// The value must be a TopologyDataValue_v1_2. Any other ITopologyDataValue throws
	// ClassCastException.
	public void addValue(ITopologyDataValue value) {
		((List<TopologyDataValue_v1_2>) getValue()).add((TopologyDataValue_v1_2)value);
	}

	// This gives a value of the same version, suitable for addValue.
	public ITopologyDataValue createValue() {
		return new TopologyDataValue_v1_2();
	}
}
