package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v6.DownstreamMessagesAdapter_v6;
import com.raldaro.glue.messages.schema.v7.DownstreamMessages_v7;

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
 * The version 7 subclass is listed so JAXB can bind it wherever this type is declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/6", propOrder = { "downstreamMessageTypesV6" })
@XmlSeeAlso({ DownstreamMessages_v7.class })
public class DownstreamMessages_v6
	extends DownstreamMessagesAdapter_v6
	implements Serializable, IDownstreamMessages
{


	// Maps each element name to its block class; a new downstream type also needs adding to
	// DownstreamContentBlock_v6's XmlSeeAlso.
	@XmlElements({
			@XmlElement(name = "placeholder-2", namespace = "urn:X-quest.com:glue/messages/6", type = PlaceholderDownstream2_v6.class),
			@XmlElement(name = "restart", namespace = "urn:X-quest.com:glue/messages/6", type = Restart_v6.class)
	})
	protected List<DownstreamContentBlock_v6> downstreamMessageTypesV6;



	/**
	 * Gets the value of the downstreamMessageTypes_V6 property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the downstreamMessageTypes_V6 property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getDownstreamMessageTypes_V6().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link PlaceholderDownstream2_v6 } {@link Restart_v6 }
	 * 
	 * 
	 */
	@Override
	public List<DownstreamContentBlock_v6> getDownstreamMessageTypes_V6() {
		// Created on first access so the list is never null.
		if (downstreamMessageTypesV6 == null) {
			downstreamMessageTypesV6 = new ArrayList<DownstreamContentBlock_v6>();
		}
		return this.downstreamMessageTypesV6;
	}

}
