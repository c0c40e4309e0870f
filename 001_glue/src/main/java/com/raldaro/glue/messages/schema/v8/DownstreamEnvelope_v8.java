package com.raldaro.glue.messages.schema.v8;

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
 * Generated POJO class for the DownstreamEnvelope-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "messages" })
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/8")
public class DownstreamEnvelope_v8 extends Envelope_v8 implements Serializable, IDownstreamEnvelope {

    // Null until first read through getMessages; an empty or null list writes no messages element.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8")
    protected List<DownstreamMessages_v8> messages;

    /**
     * Gets the value of the messages property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the messages property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    addMessages(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DownstreamMessages_v8 }
     */
    @Override
    public List<? extends IDownstreamMessages> getMessages() {
        // Lazily created so callers can always add through the returned live list.
        if (this.messages == null) {
        	this.messages = new ArrayList<DownstreamMessages_v8>();
        }
        return this.messages;
    }

	// Unchecked casts; only DownstreamMessages_v8 or a subclass such as DownstreamMessages_v8_1
	// may be added, others throw ClassCastException.
	@SuppressWarnings("unchecked")
	@Override
	public void addMessages(IDownstreamMessages value) {
        ((List<DownstreamMessages_v8>) getMessages()).add((DownstreamMessages_v8)value);
	}

	// The new instance is detached; it only joins the envelope once passed to addMessages.
	@Override
	public IDownstreamMessages createMessages() {
		return new DownstreamMessages_v8();
	}

}
