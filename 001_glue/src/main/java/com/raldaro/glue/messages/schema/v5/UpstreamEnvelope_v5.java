package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element of an upstream message in the version 5 namespace; the type itself is anonymous, as
 * name is empty.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/5")
public class UpstreamEnvelope_v5
	extends Envelope_v5
	implements Serializable, IUpstreamEnvelope
{
	
	// Concrete element type is kept so JAXB can build entries when reading.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/5")
	protected List<UpstreamMessages_v5> messages;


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
	 * Objects of the following type(s) are allowed in the list {@link UpstreamMessages_v5 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IUpstreamMessages> getMessages() {
		// Lazily created so callers get an empty live list rather than null.
		if (messages == null) {
			messages = new ArrayList<UpstreamMessages_v5>();
		}
		return this.messages;
	}

	// The cast requires a UpstreamMessages_v5 argument, or a subclass such as the version 6 type;
	// others throw ClassCastException.
	@Override
	public void addMessages(IUpstreamMessages value) {
		((List<UpstreamMessages_v5>) this.getMessages()).add((UpstreamMessages_v5) value);
	}

	// Produces the version 5 type, which addMessages accepts.
	@Override
	public IUpstreamMessages createMessages() {
		return new UpstreamMessages_v5();
	}

}
