package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IMessageToClient;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Message for the Glue client
 * 
 * <p>
 * Java class for MessageToClient complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MessageToClient">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}message"/>
 *       &lt;/sequence>
 *       &lt;attribute name="logOnce" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="severity" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageToClient", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "message" })
public class MessageToClient extends DownstreamContentBlock implements Serializable, IMessageToClient {

	// The message element is required by the schema. A null value still marshals, but omits the
	// element, so the result does not match the schema.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0", required = true)
	protected String message;
	// This is a primitive boolean, so it defaults to false when never set. Marshalling cannot tell
	// "unset" apart from false.
	@XmlAttribute(name = "logOnce", required = true)
	protected boolean logOnce;
	// The severity attribute is a free string. No set of allowed values is enforced here, and null
	// omits the required attribute.
	@XmlAttribute(name = "severity", required = true)
	protected String severity;

	/**
	 * Gets the value of the message property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMessage() {
		// This returns null until a value is set or unmarshalled.
		return message;
	}

	/**
	 * Sets the value of the message property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMessage(String value) {
		this.message = value;
	}

	/**
	 * Gets the value of the logOnce property.
	 * 
	 */
	public boolean isLogOnce() {
		return logOnce;
	}

	/**
	 * Sets the value of the logOnce property.
	 * 
	 */
	public void setLogOnce(boolean value) {
		this.logOnce = value;
	}

	/**
	 * Gets the value of the severity property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSeverity() {
		return severity;
	}

	/**
	 * Sets the value of the severity property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSeverity(String value) {
		this.severity = value;
	}

}
