package com.raldaro.glue.messages.schema.v1_2;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.2}messages" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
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
@XmlRootElement(name = "upstream-envelope", namespace = "urn:X-quest.com:glue/messages/1.2")
public class UpstreamEnvelope_v1_2
	extends Envelope_v1_2
    implements Serializable, IUpstreamEnvelope
{

    // Each messages element maps to one UpstreamMessages_v1_2. The list stays null until
    // getMessages or addMessages is called.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<UpstreamMessages_v1_2> messages;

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
     * {@link UpstreamMessages_v1_2 }
     * 
     * 
     */
	public List<? extends IUpstreamMessages> getMessages() {
        // The list is created empty on first call, so an envelope with no messages returns [] and
        // never null.
        if (messages == null) {
            messages = new ArrayList<UpstreamMessages_v1_2>();
        }
        return messages;
    }

	// Only UpstreamMessages_v1_2 or subclasses such as UpstreamMessages_v1_3 pass the cast. Other
	// implementations throw ClassCastException.
	public void addMessages(IUpstreamMessages value) {
		((List<UpstreamMessages_v1_2>) getMessages()).add((UpstreamMessages_v1_2)value);
	}

	// This always gives the 1.2 type, not a subclass.
	public IUpstreamMessages createMessages() {
		return new UpstreamMessages_v1_2();
	}

}
