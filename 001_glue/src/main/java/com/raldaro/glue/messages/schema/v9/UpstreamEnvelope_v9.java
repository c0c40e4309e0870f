package com.raldaro.glue.messages.schema.v9;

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
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}Envelope">
 *       &lt;sequence>
 *         &lt;element name="messages" type="{urn:X-quest.com:glue/messages/9}UpstreamMessages" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/9")
public class UpstreamEnvelope_v9
    extends Envelope_v9 implements Serializable, IUpstreamEnvelope
{

    // Each list entry becomes one repeated messages element; per the schema there may be zero or
    // many.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/9")
    protected List<UpstreamMessages_v9> messages;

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
     *    addMessages(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UpstreamMessages_v9 }
     * 
     * 
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // The list is made on first access, so an envelope without messages elements yields an
        // empty list rather than null.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v9>();
        }
        return messages;
    }

    // Only UpstreamMessages_v9 (or subclasses such as UpstreamMessages_v10) can be added; any
    // other IUpstreamMessages throws ClassCastException at the cast.
    @Override
    public void addMessages(IUpstreamMessages value) {
        ((List) getMessages()).add((UpstreamMessages_v9) value);
    }

    // The new instance is detached; addMessages is needed to place it in the envelope.
    @Override
    public IUpstreamMessages createMessages() {
        return new UpstreamMessages_v9();
    }
}
