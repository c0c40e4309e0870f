package com.raldaro.glue.messages.schema.v1_0;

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
 * basic protocol to downstream messages
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}Envelope">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}messages" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.0")
public class DownstreamEnvelope
    extends Envelope
    implements Serializable, IDownstreamEnvelope
{

    // Each entry is written as a messages element, in list order.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<DownstreamMessages> messages;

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
     * {@link DownstreamMessages }
     * 
     * 
     */
    public List<? extends IDownstreamMessages> getMessages() {
        // Lazily created, so this getter never returns null. The returned list is live and backs
        // this envelope.
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages>();
        }
        return this.messages;
    }

    // The element must be a DownstreamMessages, or the cast throws ClassCastException.
    public void addMessages(IDownstreamMessages value) {
        ((List<DownstreamMessages> ) this.getMessages()).add(((DownstreamMessages) value));
    }

    // Returns a new DownstreamMessages to be filled and passed to addMessages.
    public IDownstreamMessages createMessages() {
        return new DownstreamMessages();
    }

}
