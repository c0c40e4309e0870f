package com.raldaro.glue.messages.schema.v8_1;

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
 * Root element of an upstream envelope in the 8.1 namespace, which differs from the version 8
 * upstream root only by namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/8.1")
public class UpstreamEnvelope_v8_1
    extends Envelope_v8_1
    implements Serializable, IUpstreamEnvelope
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/8.1")
    protected List<UpstreamMessages_v8_1> messages;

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
     * {@link UpstreamMessages_v8_1 }
     * 
     * 
     * @return
     *     The value of the messages property.
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // Created lazily so an absent messages element still gives an empty live list.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v8_1>();
        }
        return this.messages;
    }

    // The cast requires UpstreamMessages_v8_1, so a version 8 messages object fails here with
    // ClassCastException.
    @Override
    public void addMessages(IUpstreamMessages value) {
        ((List<IUpstreamMessages>)getMessages()).add((UpstreamMessages_v8_1)value);
    }

    @Override
    public IUpstreamMessages createMessages() { return new UpstreamMessages_v8_1(); }

}
