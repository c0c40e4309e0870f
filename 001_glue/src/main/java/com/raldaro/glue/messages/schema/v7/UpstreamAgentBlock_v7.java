/*
 * Abstract upstream block that adds an optional agentid attribute. This comes on top of the msgid,
 * response-to, sequence-key and sequence-number attributes inherited from ContentBlock_v7 through
 * UpstreamContentBlock_v7.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/7")
public abstract class UpstreamAgentBlock_v7
    extends UpstreamContentBlock_v7
    implements Serializable, IUpstreamAgentBlock
{

    /**
     * Optional attribute that stays null when missing; Adapter1 converts between the UUID and its
     * attribute text.
     */
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     */
    @Override
    public UUID getAgentid() {
        // Returns null rather than a default when no agent was set or read.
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
