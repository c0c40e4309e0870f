package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Agent callback. Agent can register any number of callbacks that can be called via the controller. 
 * <p>Java class for AgentCallback complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AgentCallback"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}param" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallback", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
		"param"
})
public class AgentCallback_v1_9 implements Serializable {
	// Each param child element is collected here in document order.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.9")
	protected List<Param> param;
	@XmlAttribute(required = true)
	protected String name;

	/**
	 * Gets the value of the param property.
	 */
	public List<Param> getParam() {
		// Created on demand so callers can append params without a setter; an empty list writes no
		// param elements.
		if (param == null) {
			param = new ArrayList<Param>();
		}
		return this.param;
	}

	/**
	 * Gets the value of the name property.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 */
	public void setName(String value) {
		this.name = value;
	}

}
