package com.raldaro.glue.messages.schema.v6;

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
 * Root element of a downstream message in the version 6 namespace, built on Envelope_v6 for its
 * headers.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/6")
public class DownstreamEnvelope_v6
	extends Envelope_v6
	implements Serializable, IDownstreamEnvelope
{
	
	// The concrete element type lets JAXB instantiate entries on read.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
	protected List<DownstreamMessages_v6> messages;

	/**
	 * Gets the value of the messages property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the messages property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMessages().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DownstreamMessages_v6 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IDownstreamMessages> getMessages() {
		// Lazily created so callers always get the live, non-null list.
		if (messages == null) {
			messages = new ArrayList<DownstreamMessages_v6>();
		}
		return this.messages;
	}

	// The cast requires a DownstreamMessages_v6, or a subclass such as the version 7 type;
	// anything else throws ClassCastException.
	@Override
	public void addMessages(IDownstreamMessages value) {
		((List<DownstreamMessages_v6>) this.getMessages()).add((DownstreamMessages_v6) value);
	}
	
	// Returns the version 6 type so the result is always accepted by addMessages.
	@Override
	public IDownstreamMessages createMessages() {
		return new DownstreamMessages_v6();
	}

}
