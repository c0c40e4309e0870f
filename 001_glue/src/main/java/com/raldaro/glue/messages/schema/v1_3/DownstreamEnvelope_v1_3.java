package com.raldaro.glue.messages.schema.v1_3;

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
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}Envelope">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}messages" maxOccurs="unbounded"/>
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
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.3")
public class DownstreamEnvelope_v1_3 extends Envelope_v1_3 implements Serializable, IDownstreamEnvelope
{

    // Left null until first accessed, and an empty list is written as no elements. The schema asks
    // for at least one message, but nothing here enforces that.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected List<DownstreamMessages_v1_3> messages;

    /**
     * Gets the value of the messages property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the messages property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMessages().add(newItem);
     * </pre>
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DownstreamMessages_v1_3 }
     */
    public List<? extends IDownstreamMessages> getMessages()
    {
        // Lazily created so callers never get null; the returned list is the live field.
        if (messages == null)
        {
            messages = new ArrayList<DownstreamMessages_v1_3>();
        }
        return (messages);
    }


    // The raw-type cast gets around the wildcard return type. Any value that is not a
    // DownstreamMessages_v1_3 throws ClassCastException.
    public void addMessages(final IDownstreamMessages value)
    {
        ((List) getMessages()).add((DownstreamMessages_v1_3) value);
    }

    // Not added to the envelope; call addMessages to include it.
    public IDownstreamMessages createMessages()
    {
        return new DownstreamMessages_v1_3();
    }

}
