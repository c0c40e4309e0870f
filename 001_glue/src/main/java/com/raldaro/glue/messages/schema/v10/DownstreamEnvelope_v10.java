package com.raldaro.glue.messages.schema.v10;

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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}Envelope">
 *       &lt;sequence>
 *         &lt;element name="messages" type="{urn:X-quest.com:glue/messages/10.0}DownstreamMessages" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"messages"})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/10.0")
public class DownstreamEnvelope_v10
    extends Envelope_v10
    implements Serializable, IDownstreamEnvelope
{

    // The schema requires at least one messages element, but the field itself may be null or
    // empty; nothing here enforces the minimum.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
    protected List<DownstreamMessages_v10> messages;

    /**
     * One or more batches of inner messages.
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
     * {@link com.raldaro.glue.messages.schema.v10.DownstreamMessages_v10 }
     *
     *
     */
    @Override
    public List<? extends IDownstreamMessages> getMessages() {
        // Lazily created so callers and JAXB always get a list, never null; an envelope with no
        // messages still returns an empty list.
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages_v10>();
        }
        // Returns the live list, so changes made through it change this envelope.
        return this.messages;
    }

    // The cast to DownstreamMessages_v10 throws ClassCastException if the value is another
    // IDownstreamMessages type; only this version's batches can be added.
    @Override
    @SuppressWarnings("unchecked")
    public void addMessages(IDownstreamMessages value)
    {
        ((List<DownstreamMessages_v10>) getMessages()).add((DownstreamMessages_v10)value);
    }

    // Returns a detached instance; the caller must pass it to addMessages for it to become part of
    // the envelope.
    @Override
    public IDownstreamMessages createMessages()
    {
        return new DownstreamMessages_v10();
    }
}
