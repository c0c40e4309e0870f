package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IDownstreamMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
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
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}Envelope">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element name="messages" type="{urn:X-quest.com:glue/messages/1.2}DownstreamMessages"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.2")
public class DownstreamEnvelope_v1_2
	extends Envelope_v1_2
	implements Serializable, IDownstreamEnvelope {

	// The list stays null until it is first read or JAXB fills it, so an envelope with no messages
	// element has a null field but never hands a null to callers.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
	protected List<DownstreamMessages_v1_2> messages;

	/**
	 * Gets the value of the messages property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the messages property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addMessages(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DownstreamMessages_v1_2 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IDownstreamMessages> getMessages() {
		// Lazy creation means a freshly built or empty envelope reports an empty list rather than
		// null; the list returned is the live field, not a copy.
		if (messages == null) {
			messages = new ArrayList<DownstreamMessages_v1_2>();
		}
		return this.messages;
	}

	// The cast requires the value to be a DownstreamMessages_v1_2 or subclass; any other
	// IDownstreamMessages implementation throws ClassCastException. Null is accepted and stored as
	// a null entry.
	@Override
	public void addMessages(IDownstreamMessages value) {
		((List<DownstreamMessages_v1_2>) getMessages()).add((DownstreamMessages_v1_2) value);
	}

	// Callers should build entries here so the object matches the cast in addMessages.
	@Override
	public IDownstreamMessages createMessages() {
		return new DownstreamMessages_v1_2();
	}
}
