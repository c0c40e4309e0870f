/*
 * Forms the root upstream-envelope element of the version-6 namespace; it holds a list of
 * UpstreamMessages_v6 entries on top of what Envelope_v6 provides. Callers build entries with
 * createMessages and attach them with addMessages.
 */
package com.raldaro.glue.messages.schema.v6;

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
 * The empty type name makes this an anonymous XML type, so it is named only by its root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/6")
public class UpstreamEnvelope_v6 extends Envelope_v6 implements Serializable, IUpstreamEnvelope {

	@XmlElement(namespace = "urn:X-quest.com:glue/messages/6")
	protected List<UpstreamMessages_v6> messages;

	// Creates the list lazily and returns the live field, so callers never get null and their
	// changes reach the marshalled output.
	@Override
	public List<? extends IUpstreamMessages> getMessages() {
		if (messages == null) {
			messages = new ArrayList<>();
		}
		return messages;
	}

	// Casts to UpstreamMessages_v6, so other IUpstreamMessages implementations throw
	// ClassCastException.
	@Override
    public void addMessages(IUpstreamMessages value) {
		((List) getMessages()).add((UpstreamMessages_v6) value);
	}

	// Returns a new, detached entry; it is not in the envelope until passed to addMessages.
	@Override
    public IUpstreamMessages createMessages() {
		return new UpstreamMessages_v6();
	}
}
