package com.raldaro.glue.messages.schema.v10;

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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}Envelope">
 *       &lt;sequence>
 *         &lt;element name="messages" type="{urn:X-quest.com:glue/messages/10.0}UpstreamMessages" maxOccurs="unbounded"/>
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
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/10.0")
public class UpstreamEnvelope_v10
    extends Envelope_v10
    implements Serializable, IUpstreamEnvelope
{

    // The schema needs one or more messages elements; this field does not enforce that and may be
    // null or empty.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/10.0")
    protected List<UpstreamMessages_v10> messages;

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
     * {@link com.raldaro.glue.messages.schema.v10.UpstreamMessages_v10 }
     *
     *
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // Created lazily so the getter never returns null; an envelope without messages gives an
        // empty list.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v10>();
        }
        // The live list is returned; edits through it change this envelope directly.
        return this.messages;
    }

    // Casts to UpstreamMessages_v10, so any other IUpstreamMessages implementation causes
    // ClassCastException.
    @Override
    @SuppressWarnings("unchecked")
    public void addMessages(IUpstreamMessages value) {
        ((List<UpstreamMessages_v10>) this.getMessages()).add((UpstreamMessages_v10)value);
    }

    // The batch is not added to the envelope; pass it to addMessages to include it.
    @Override
    public IUpstreamMessages createMessages()
    {
        return new UpstreamMessages_v10();
    }
}
