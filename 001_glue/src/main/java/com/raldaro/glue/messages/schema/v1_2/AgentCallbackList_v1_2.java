package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IAgentCallback;
import com.raldaro.glue.messages.IAgentCallbackList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgentCallbackList complex type.
 * 
 * @see UpstreamAgentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallbackList", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "callback",
        "error" })
public class AgentCallbackList_v1_2
    extends UpstreamAgentBlock_v1_2
    implements Serializable, IAgentCallbackList
{
    // Left null until first read so an empty list is not forced into the object. Elements must be
    // AgentCallback_v1_2 for JAXB to bind them.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected List<AgentCallback_v1_2> callback;
    // Comes after the callbacks in propOrder, so it is written after every callback element.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
    protected String error;

    /**
     * Gets the value of the callback property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the callback property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * addCallback(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AgentCallback_v1_2 }
     * 
     * 
     */
    @Override
    public List<? extends IAgentCallback> getCallback() {
        // Creates the list lazily. Callers always get a non-null list, and an unmarshalled block
        // with no callbacks gives an empty one.
        if (callback == null) {
            callback = new ArrayList<AgentCallback_v1_2>();
        }
        return this.callback;
    }

    /**
     * Gets the value of the error property.
     * 
     * @return possible object is {@link String }
     * 
     */
    @Override
    public String getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    @Override
    public void setError(String value) {
        this.error = value;
    }

    // Casts to the 1.2 class, so passing an IAgentCallback from another schema version throws
    // ClassCastException. Use createCallback to get a matching instance.
    @Override
    @SuppressWarnings("unchecked")
    public void addCallback(IAgentCallback value) {
        ((List<AgentCallback_v1_2>) getCallback()).add((AgentCallback_v1_2) value);
    }

    // Returns an empty 1.2 callback that addCallback will accept.
    @Override
    public IAgentCallback createCallback() {
        return new AgentCallback_v1_2();
    }

}
