/*
 * Defines the root XML element upstream-envelope, which extends Envelope and carries a list of
 * UpstreamMessages. The list is created lazily. Callers get entries from createMessages and append
 * them with addMessages, because the wildcard getter type blocks direct adds.
 */
package com.raldaro.glue.messages.schema.v1_0;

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
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.0")
public class UpstreamEnvelope
        extends Envelope
        implements Serializable, IUpstreamEnvelope {

    // Each UpstreamMessages marshals as a repeated messages element directly under the root, in
    // list order.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<UpstreamMessages> messages;

    public List<? extends IUpstreamMessages> getMessages() {
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages>();
        }
        return this.messages;
    }

    // Casts to this package's UpstreamMessages, so any other IUpstreamMessages implementation
    // throws ClassCastException.
    public void addMessages(IUpstreamMessages value) {
        ((List) this.getMessages()).add((UpstreamMessages) value);
    }

    // Returns a detached entry that does not appear in the envelope until it is passed to
    // addMessages.
    public IUpstreamMessages createMessages() {
        return new UpstreamMessages();
    }

}
