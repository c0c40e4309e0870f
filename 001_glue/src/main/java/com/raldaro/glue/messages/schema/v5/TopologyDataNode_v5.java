package com.raldaro.glue.messages.schema.v5;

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

/**
 * 
 * TopologyData is organized by a single top-level element, otherwise known as
 * node. Nodes can have values with them. These nodes and values can
 * be thought of as attribute elements in the form of key-value pairs. Nodes can
 * also contain any number of sub nodes within them. This allows one to
 * organize a hierarchy of nodes and values.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopologyDataNode", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "node", "value" })
public class TopologyDataNode_v5 extends TopologyDataNodeAdapter_v1_3 implements Serializable, ITopologyDataNode {

	// Recursive tree: child nodes use the same class. On the wire all child nodes are written
	// before all values, whatever order they were added in.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<TopologyDataNode_v5> node;
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<TopologyDataValue_v5> value;
	// Name is the only required attribute, but that is enforced only by schema validation; the
	// field stays null until it is set.
	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "id")
	protected String id;
	@XmlAttribute(name = "refid")
	protected String refid;
	@XmlAttribute(name = "type")
	protected String type;
	// The Boolean attributes use wrappers, so absent stays null and is distinct from false. The
	// is-style getters return the wrapper, so callers must check for null before unboxing.
	@XmlAttribute(name = "is-identity")
	protected Boolean isIdentity;
	@XmlAttribute(name = "was-processed")
	protected Boolean wasProcessed;
	@XmlAttribute(name = "replace")
	protected Boolean replace;
	// Long wrappers keep absent values null instead of 0.
	@XmlAttribute(name = "timestamp")
	protected Long timestamp;
	@XmlAttribute(name = "frequency")
	protected Long frequency;

	/**
	 * Gets the value of the node property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the node property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getNode().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyDataNode_v5 }
	 * 
	 * 
	 */
	@Override
	public List<? extends ITopologyDataNode> getNode() {
		// Lazily created, so a leaf node returns an empty, modifiable list rather than null.
		if (node == null) {
			node = new ArrayList<TopologyDataNode_v5>();
		}
		return this.node;
	}

	/**
	 * Gets the value of the value property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the value property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getValue().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TopologyDataValue_v5 }
	 * 
	 * 
	 */
	@Override
	public List<? extends ITopologyDataValue> getValue() {
		if (value == null) {
			value = new ArrayList<TopologyDataValue_v5>();
		}
		return this.value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * ID of the node, if you wish to distinguish this node from a similarly named
	 * node.
	 * 
	 */
	@Override
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setId(String value) {
		this.id = value;
	}

	/**
	 * ID which matches a previous topology node name, either the name attribute or
	 * the ID attribute.
	 * 
	 */
	@Override
	public String getRefid() {
		return refid;
	}

	/**
	 * Sets the value of the refid property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setRefid(String value) {
		this.refid = value;
	}

	/**
	 * The type of node.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setType(String value) {
		this.type = value;
	}

	/**
	 * Determines if this node name "is the identity".
	 * 
	 */
	@Override
	public Boolean isIsIdentity() {
		return isIdentity;
	}

	/**
	 * Sets the value of the isIdentity property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	@Override
	public void setIsIdentity(Boolean value) {
		this.isIdentity = value;
	}

	/**
	 * Determines if a topology node has been processed.
	 * 
	 */
	@Override
	public Boolean isWasProcessed() {
		return wasProcessed;
	}

	/**
	 * Sets the value of the wasProcessed property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	@Override
	public void setWasProcessed(Boolean value) {
		this.wasProcessed = value;
	}

	/**
	 * Gets the value of the replace property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public Boolean isReplace() {
		return replace;
	}

	/**
	 * Sets the value of the replace property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	@Override
	public void setReplace(Boolean value) {
		this.replace = value;
	}

	/**
	 * Gets the value of the timestamp property, in milliseconds.
	 * 
	 */
	@Override
	public Long getTimestamp() {
		return timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	@Override
	public void setTimestamp(Long value) {
		this.timestamp = value;
	}

	/**
	 * Gets the value of the frequency property, in milliseconds.
	 * 
	 */
	@Override
	public Long getFrequency() {
		return frequency;
	}

	/**
	 * Sets the value of the frequency property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	@Override
	public void setFrequency(Long value) {
		this.frequency = value;
	}

	// Only TopologyDataNode_v5 children are accepted; other implementations throw
	// ClassCastException before anything is added. The node is not checked against itself or its
	// ancestors, so adding one of those creates a cycle.
	@Override
	public void addNode(ITopologyDataNode value) {
		((List) this.getNode()).add((TopologyDataNode_v5) value);
	}

	// Returns a detached node; it joins the tree only through addNode.
	@Override
	public ITopologyDataNode createNode() {
		return new TopologyDataNode_v5();
	}

	// The parameter name shadows the value field; the field is reached only through getValue(),
	// never directly.
	@Override
	public void addValue(ITopologyDataValue value) {
		((List) this.getValue()).add((TopologyDataValue_v5) value);
	}

	@Override
	public ITopologyDataValue createValue() {
		return new TopologyDataValue_v5();
	}

}
