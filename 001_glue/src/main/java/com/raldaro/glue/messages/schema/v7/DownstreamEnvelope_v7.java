package com.raldaro.glue.messages.schema.v7;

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
 * Root element for the downstream direction. The empty type name makes this an anonymous schema
 * type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/7")
public class DownstreamEnvelope_v7
    extends Envelope_v7
    implements Serializable, IDownstreamEnvelope {

	@XmlElement(namespace = "urn:X-quest.com:glue/messages/7")
    protected List<DownstreamMessages_v7> messages;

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
     *    getMessages().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DownstreamMessages_v7 }
     * 
     * 
     */
    @Override
    public List<? extends IDownstreamMessages> getMessages() {
        // Created lazily, so a parsed envelope with no messages still returns an empty list, never
        // null.
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages_v7>();
        }
        return this.messages;
    }

    // The cast throws ClassCastException for any IDownstreamMessages that is not a
    // DownstreamMessages_v7, such as one built by a different schema version's factory.
    @Override
    @SuppressWarnings("unchecked")
    public void addMessages(IDownstreamMessages value) {
    	((List<DownstreamMessages_v7>) getMessages()).add((DownstreamMessages_v7)value);
    }

    // Use this instead of constructing a messages object directly, so the result is of the type
    // addMessages accepts.
    @Override
    public IDownstreamMessages createMessages(){
    	return new DownstreamMessages_v7();
    }

}
