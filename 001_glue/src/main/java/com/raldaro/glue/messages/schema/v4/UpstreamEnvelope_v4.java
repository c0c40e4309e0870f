package com.raldaro.glue.messages.schema.v4;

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
 * <p>
 * Java class anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}Envelope">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/4}messages" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "messages"
})
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/4")
public class UpstreamEnvelope_v4
        extends Envelope_v4
        implements Serializable, IUpstreamEnvelope
{

    // Each element reads into UpstreamMessages_v4; it stays null until getMessages first runs.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
    protected List<UpstreamMessages_v4> messages;

    /**
     * Gets the value of the messages property.
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the messages property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addMessages(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link UpstreamMessages_v4 }
     * 
     * 
     */
    @Override
    public List<? extends IUpstreamMessages> getMessages() {
        // getMessages never returns null; the list it returns is the live field, not a copy.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        return this.messages;
    }

    // The cast throws ClassCastException for any IUpstreamMessages that is not an
    // UpstreamMessages_v4, which createMessages always produces.
    @SuppressWarnings("unchecked")
    @Override
    public void addMessages(IUpstreamMessages value) {
        ((List<UpstreamMessages_v4>) getMessages()).add((UpstreamMessages_v4) value);
    }

    @Override
    public IUpstreamMessages createMessages() {
        return new UpstreamMessages_v4();
    }

}
