package com.raldaro.glue.messages.schema.v7;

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
 * Root element for the upstream direction.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/7")
public class UpstreamEnvelope_v7
    extends Envelope_v7
    implements Serializable, IUpstreamEnvelope {

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/7")
    protected List<UpstreamMessages_v7> messages;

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
     * {@link UpstreamMessages_v7 }
     * 
     * 
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // Created lazily, so the list is never null.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v7>();
        }
        return this.messages;
    }

    // The cast throws ClassCastException for any implementation other than UpstreamMessages_v7.
    @Override
    @SuppressWarnings("unchecked")
    public void addMessages(IUpstreamMessages value) {
    	((List<UpstreamMessages_v7>) getMessages()).add((UpstreamMessages_v7)value);
    }

    // Use this so the result is accepted by addMessages.
    @Override
    public IUpstreamMessages createMessages(){
    	return new UpstreamMessages_v7();
    }

}
