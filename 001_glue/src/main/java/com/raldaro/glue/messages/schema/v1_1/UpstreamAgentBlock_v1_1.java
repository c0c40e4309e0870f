package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * AgentPropertyChangeRequest_v1_1 is listed so JAXB can resolve this abstract base to that
 * concrete block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso({
        com.raldaro.glue.messages.schema.v1_1.AgentPropertyChangeRequest_v1_1.class
})
public abstract class UpstreamAgentBlock_v1_1 extends UpstreamContentBlock_v1_1 implements Serializable, IUpstreamAgentBlock {

    // Adapter1 converts between the attribute text and a UUID. The attribute is optional, so
    // agentid may be null.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID            agentid;

    /**
     * Gets the value of the agentid property.
     *
     * @return possible object is
     * {@link UUID }
     */
    @Override
    public UUID getAgentid() { return agentid; }

    /**
     * Sets the value of the agentid property.
     *
     * @param value allowed object is
     *                      {@link UUID }
     */
    @Override
    public void setAgentid(final UUID value) { this.agentid = value; }

}
