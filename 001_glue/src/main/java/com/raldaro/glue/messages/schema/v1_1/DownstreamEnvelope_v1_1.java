/*
 * Root element downstream-envelope in the 1.1 namespace, holding zero or more message containers
 * in document order on top of what Envelope_v1_1 carries. Callers read the live list through
 * getMessages and extend it with addMessages. createMessages supplies new entries to fill.
 */
package com.raldaro.glue.messages.schema.v1_1;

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
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}Envelope">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.1}messages" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "messages"
})
@XmlRootElement(name = "downstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.1")
public class DownstreamEnvelope_v1_1
    extends Envelope_v1_1 implements Serializable, IDownstreamEnvelope
{

    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.1")
    protected List<DownstreamMessages_v1_1> messages;


    // The list is created on first access, so callers never get null, including for an envelope
    // that had no messages element.
    public List<? extends IDownstreamMessages> getMessages() {
        if (messages == null) {
            messages = new ArrayList<DownstreamMessages_v1_1>();
        }
        return this.messages;
    }

    // Adds through a raw List because the wildcard getter forbids adding. Anything that is not a
    // DownstreamMessages_v1_1 throws ClassCastException.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addMessages(IDownstreamMessages value) {
        ((List) getMessages()).add((DownstreamMessages_v1_1) value);
    }

    // Returns a new container that is not yet in the list.
    public IDownstreamMessages createMessages() {
        return new DownstreamMessages_v1_1();
    }

}
