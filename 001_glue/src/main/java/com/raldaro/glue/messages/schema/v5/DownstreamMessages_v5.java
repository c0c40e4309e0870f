package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v5.DownstreamMessagesAdapter_v5;
import com.raldaro.glue.messages.schema.v6.DownstreamMessages_v6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Version 5 downstream message list. XmlSeeAlso makes the version 6 subclass known to the JAXB
 * context, so a context built from this class can also bind it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/5", propOrder = { "downstreamMessageTypesV5" })
@XmlSeeAlso( { DownstreamMessages_v6.class })
public class DownstreamMessages_v5 extends DownstreamMessagesAdapter_v5 implements Serializable,
		IDownstreamMessages {

	// The element name selects the concrete class on unmarshal and the concrete class selects the
	// element name on marshal. Adding a new downstream block type needs a mapping here as well as
	// in DownstreamContentBlock_v5's XmlSeeAlso, or it cannot be marshalled.
	@XmlElements( {
			@XmlElement(name = "placeholder", namespace = "urn:X-quest.com:glue/messages/5", type = Placeholder_v5.class),
			@XmlElement(name = "credential-connection-test", namespace = "urn:X-quest.com:glue/messages/5", type = CredentialConnectionTest_v5.class) })
	protected List<DownstreamContentBlock_v5> downstreamMessageTypesV5;

	/**
	 * Gets the value of the downstreamMessageTypesV5 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
	 * to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method
	 * for the downstreamMessageTypesV5 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDownstreamMessageTypes_V5().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Placeholder_v5 } {@link CredentialConnectionTest_v5 }
	 * 
	 * 
	 */
	@Override
	public List<DownstreamContentBlock_v5> getDownstreamMessageTypes_V5() {
		// Lazily created; never returns null and the returned list is the live field.
		if (downstreamMessageTypesV5 == null) {
			downstreamMessageTypesV5 = new ArrayList<DownstreamContentBlock_v5>();
		}
		return this.downstreamMessageTypesV5;
	}

}
