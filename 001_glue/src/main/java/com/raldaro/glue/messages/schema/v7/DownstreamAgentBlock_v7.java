/*
 * Abstract JAXB base for downstream blocks aimed at one agent. It adds an optional agentid
 * attribute to the message id and sequence attributes inherited through DownstreamContentBlock_v7
 * and ContentBlock_v7. It lists AgentLogLevel_v7 in @XmlSeeAlso, so any JAXB context built from
 * this class also binds that subclass.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/7")
@XmlSeeAlso({
    AgentLogLevel_v7 .class
})
public abstract class DownstreamAgentBlock_v7
    extends DownstreamContentBlock_v7
    implements Serializable, IDownstreamAgentBlock
{

    // Optional attribute that stays null when absent; Adapter1 converts between the UUID and its
    // attribute text.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     */
    @Override
    public UUID getAgentid() {
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     * 
     */
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
