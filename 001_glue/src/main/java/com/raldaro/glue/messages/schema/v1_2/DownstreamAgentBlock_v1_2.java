package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IDownstreamAgentBlock;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for DownstreamAgentBlock complex type.
 * 
 * @see DownstreamContentBlock_v1_2
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.2")
@XmlSeeAlso({ InvokeAgentCallback_v1_2.class, AgentPropertyChange_v1_2.class, SetAgentState_v1_2.class,
        ListAgentCallbacks_v1_2.class })
public abstract class DownstreamAgentBlock_v1_2
    extends DownstreamContentBlock_v1_2
    implements Serializable, IDownstreamAgentBlock
{
    // Optional, even though every subclass listed in XmlSeeAlso is agent-specific. Without it
    // getAgentid returns null, and the base class must list each subclass so that JAXB can bind it
    // by type.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getAgentid() {
        // Returns null when the block carried no agentid attribute.
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     * 
     * @param value allowed object is {@link UUID }
     * 
     */
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
