package com.raldaro.glue.messages.schema.v8_1;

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
 * Root element of a downstream envelope in the 8.1 namespace. It holds the headers inherited from
 * Envelope_v8_1 followed by a list of message groups.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/8.1")
public class DownstreamEnvelope_v8_1
    extends Envelope_v8_1
    implements Serializable, IDownstreamEnvelope
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8.1")
    protected List<DownstreamMessages_v8_1> messages;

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
     * {@link DownstreamMessages_v8_1 }
     * 
     * 
     * @return
     *     The value of the messages property.
     */
    @Override
    public List<? extends IDownstreamMessages> getMessages() {
        // Lazy creation means getMessages never returns null and always hands back the live
        // backing list.
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages_v8_1>();
        }
        return this.messages;
    }

    // Only DownstreamMessages_v8_1 instances are accepted. Any other IDownstreamMessages
    // implementation fails the cast with ClassCastException.
    @Override
    public void addMessages(IDownstreamMessages value) {
        ((List<IDownstreamMessages>)getMessages()).add((DownstreamMessages_v8_1)value);
    }

    @Override
    public IDownstreamMessages createMessages() { return new DownstreamMessages_v8_1(); }

}
