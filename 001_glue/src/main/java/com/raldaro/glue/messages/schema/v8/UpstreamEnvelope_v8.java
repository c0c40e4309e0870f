package com.raldaro.glue.messages.schema.v8;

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
 * Root element of an upstream envelope in the version 8 namespace. Field access means JAXB binds
 * the fields directly, so the accessors below are not used during marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name="upstream-envelope", namespace="urn:X-quest.com:glue/messages/8")
public class UpstreamEnvelope_v8
    extends com.raldaro.glue.messages.schema.v8.Envelope_v8
    implements Serializable, IUpstreamEnvelope
{

    @XmlElement(namespace="urn:X-quest.com:glue/messages/8")
    protected List<UpstreamMessages_v8> messages;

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
     * {@link UpstreamMessages_v8 }
     * 
     * 
     * @return
     *     The value of the messages property.
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // The list is created lazily, so an unmarshalled envelope with no messages element still
        // yields an empty list rather than null.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v8>();
        }
        return this.messages;
    }

    // The cast to UpstreamMessages_v8 throws ClassCastException if a caller passes messages built
    // for another schema version. Use createMessages to get a matching instance.
    @Override
    public void addMessages(IUpstreamMessages value) {
        ((List<IUpstreamMessages>)getMessages()).add((UpstreamMessages_v8)value);
    }

    @Override
    public IUpstreamMessages createMessages() { return new UpstreamMessages_v8(); }
}
