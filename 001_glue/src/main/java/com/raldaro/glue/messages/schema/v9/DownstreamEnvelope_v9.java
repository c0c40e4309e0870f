package com.raldaro.glue.messages.schema.v9;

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
 *Root element for a downstream envelope of schema 9.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/9")
public class DownstreamEnvelope_v9
        extends Envelope_v9
        implements Serializable, IDownstreamEnvelope {

    // Only the schema 9 messages type is declared, so every list entry must be
    // DownstreamMessages_v9 or one of its subclasses.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<DownstreamMessages_v9> messages;

    /**
     * Gets the value of the messages property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the messages property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <p>
     * getMessages().add(newItem);
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DownstreamMessages_v9 }
     */
    @Override
    public List<? extends IDownstreamMessages> getMessages() {
        // Created lazily so that callers, and the add method below, never have to deal with a null
        // list.
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages_v9>();
        }
        return messages;
    }

    // The raw-typed add gets past the wildcard in the list type. The cast throws
    // ClassCastException when the argument is not a schema 9 messages object.
    @Override
    public void addMessages(IDownstreamMessages value) {
        ((List) this.getMessages()).add((DownstreamMessages_v9) value);
    }

    @Override
    public IDownstreamMessages createMessages() {
        return new DownstreamMessages_v9();
    }
}
