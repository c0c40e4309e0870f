package com.raldaro.glue.messages.schema.v5;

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
 * Root element for downstream traffic. The type is anonymous (empty name), so it appears only as
 * this root element and not as a named schema type. Headers come from Envelope_v5 and are written
 * before messages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/5")
public class DownstreamEnvelope_v5 extends Envelope_v5 implements Serializable, IDownstreamEnvelope {

	// Holds only the concrete version 5 message class, so the typed add path below casts.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<DownstreamMessages_v5> messages;

	/**
	 * Gets the value of the messages property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the messages property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMessages().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DownstreamMessages_v5 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IDownstreamMessages> getMessages() {
		// Lazy creation keeps the getter from ever returning null, including for an envelope
		// unmarshalled with no messages.
		if (messages == null) {
			messages = new ArrayList<DownstreamMessages_v5>();
		}
		return this.messages;
	}

	// Raw cast bypasses the wildcard; a non version 5 message throws ClassCastException and
	// nothing is added.
	@Override
	public void addMessages(IDownstreamMessages value) {
		((List) this.getMessages()).add((DownstreamMessages_v5) value);

	}

	// Returns a detached message; add it with addMessages to include it in the envelope.
	@Override
	public IDownstreamMessages createMessages() {
		return new DownstreamMessages_v5();
	}

}
