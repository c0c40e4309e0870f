/*
 * Abstract base for upstream blocks that concern one agent; it adds an optional agentid attribute
 * to the content block. The XmlSeeAlso list tells JAXB which concrete subclasses to bind along
 * with it.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IUpstreamAgentBlock;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.3")
@XmlSeeAlso({
    AgentStatus_v1_3.class,
    AgentPropertyChangeRequest_v1_3.class,
    TopologyData_v1_3.class
})
public abstract class UpstreamAgentBlock_v1_3
	extends UpstreamContentBlock_v1_3
	implements Serializable, IUpstreamAgentBlock
{

    // The Adapter1 from the v1_0 schema package converts the attribute text to and from a UUID.
    // The attribute is optional, so agentid may be null.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID agentid;

    public UUID getAgentid() {
        return agentid;
    }

    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
