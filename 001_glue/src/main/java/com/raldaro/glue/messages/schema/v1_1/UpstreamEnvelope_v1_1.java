/*
 * Root element upstream-envelope in the 1.1 namespace. Headers come from Envelope_v1_1, and this
 * class adds a repeatable messages element, each entry an UpstreamMessages_v1_1. Callers get a new
 * entry from createMessages, fill it, then pass it to addMessages.
 */
package com.raldaro.glue.messages.schema.v1_1;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "messages"
})
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.1")
public class UpstreamEnvelope_v1_1 extends Envelope_v1_1 implements Serializable, IUpstreamEnvelope {

    // Null until first read or until unmarshalling fills it; an envelope with no messages elements
    // reads as empty.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<UpstreamMessages_v1_1> messages;

    /**
     * Gets the value of the messages property.
     *
     * @return never null List of {@link UpstreamMessages_v1_1} types.
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // Lazy creation keeps getMessages from ever returning null.
        if (this.messages == null) {
            this.messages = new ArrayList<UpstreamMessages_v1_1>();
        }
        // Returns the live list, and addMessages goes through this getter, so the list exists
        // before any add.
        return this.messages;
    }

    /* javadoc inherited */
    @Override
    public void addMessages(final IUpstreamMessages value) {
        ((List<UpstreamMessages_v1_1>) this.getMessages()).add((UpstreamMessages_v1_1) value);
    }

    /* javadoc inherited */
    @Override
    public IUpstreamMessages createMessages() {
        // Always the 1.1 class, so the result passes the cast in addMessages.
        return new com.raldaro.glue.messages.schema.v1_1.UpstreamMessages_v1_1();
    }

}
