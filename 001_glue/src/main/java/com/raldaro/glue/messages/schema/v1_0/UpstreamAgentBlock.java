/*
 * Abstract base for upstream messages that concern a single agent. It adds an agentid UUID
 * attribute on top of UpstreamContentBlock.
 */
package com.raldaro.glue.messages.schema.v1_0;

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
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // XmlSeeAlso makes JAXB include these subclasses in a context built from this type, so
    // instances of them can be marshalled and unmarshalled through this base. A new subclass must
    // be listed here to be bound this way.
    AgentLogFilenames.class,
    AgentPropertyCloneRequest.class,
    AgentStatus.class,
    AgentPropertyChangeRequest.class,
    AgentSimulatorCreateRequest.class,
    AgentRequest.class,
    ProcessSpiSampleRequest.class
})
public abstract class UpstreamAgentBlock
    extends UpstreamContentBlock
    implements Serializable, IUpstreamAgentBlock
{

    // Adapter1 converts between the UUID and the attribute's text. A null agentid omits the
    // attribute.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID agentid;

    public UUID getAgentid() {
        return agentid;
    }

    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
