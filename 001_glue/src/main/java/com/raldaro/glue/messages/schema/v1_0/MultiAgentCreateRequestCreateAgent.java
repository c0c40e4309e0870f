package com.raldaro.glue.messages.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Request to create an agent.
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name-hint" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="agent-type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class MultiAgentCreateRequestCreateAgent implements Serializable,
		com.raldaro.glue.messages.IMultiAgentCreateRequestCreateAgent {

	/**
	 * All three attributes are required. This type is anonymous, so it only appears as
	 * create-agent inside MultiAgentCreateRequest.
	 */
	@XmlAttribute(name = "name-hint", required = true)
	protected String nameHint;
	@XmlAttribute(name = "agent-type", required = true)
	protected String agentType;
	@XmlAttribute(name = "host", required = true)
	protected String host;

	/**
	 * Gets the value of the nameHint property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNameHint() {
		// This is null until it is set or unmarshalled.
		return nameHint;
	}

	/**
	 * Sets the value of the nameHint property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNameHint(String value) {
		this.nameHint = value;
	}

	/**
	 * Gets the value of the agentType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAgentType() {
		// This is a plain string, not a MsgAgentType. It holds only what was sent in the
		// agent-type attribute.
		return agentType;
	}

	/**
	 * Sets the value of the agentType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAgentType(String value) {
		this.agentType = value;
	}

	/**
	 * Gets the value of the host property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHost() {
		// This is null until it is set or unmarshalled.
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

}
