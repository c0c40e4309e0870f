package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlMixed;
import javax.xml.bind.annotation.XmlType;

/** 
 * CDT fragment definition. 
 * <p>Java class for CDTFragment complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CDTFragment"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;any processContents='lax' minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="node" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="property" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="location" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CDTFragment", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
		"content"
})
public class CDTFragment_v1_9 implements Serializable {
	// Mixed content keeps text and elements interleaved in order; lax binding turns known elements
	// into objects and leaves unknown ones as DOM elements.
	@XmlMixed
	@XmlAnyElement(lax = true)
	protected List<Object> content;
	@XmlAttribute(required = true)
	protected String node;
	@XmlAttribute
	protected String property;
	@XmlAttribute(required = true)
	protected String location;

	/**
	 * Gets the value of the content property.
	 */
	public List<Object> getContent() {
		// Never null; an empty fragment yields an empty list rather than a missing one.
		if (content == null) {
			content = new ArrayList<Object>();
		}
		return this.content;
	}

	/**
	 * Gets the value of the node property.
	 */
	public String getNode() {
		return node;
	}

	/**
	 * Sets the value of the node property.
	 */
	public void setNode(String value) {
		this.node = value;
	}

	/**
	 * Gets the value of the property property.
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * Sets the value of the property property.
	 */
	public void setProperty(String value) {
		this.property = value;
	}

	/**
	 * Gets the value of the location property.
	 */
	public String getLocation() {
		return location;
	}

	/**
	 * Sets the value of the location property.
	 */
	public void setLocation(String value) {
		this.location = value;
	}

}
