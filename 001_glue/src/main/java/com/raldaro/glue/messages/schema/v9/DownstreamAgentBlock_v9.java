/*
 * An abstract downstream block that adds an optional agent UUID to the common block attributes.
 * Its one setter and one getter only store and return the field. JAXB reads and writes the field
 * directly.
 */
package com.raldaro.glue.messages.schema.v9;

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
 *Downstream agent block.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/9")
@XmlSeeAlso({
        // Listing the class here means any JAXB context built from this base also binds it.
        VerifiedSubmissionStatus_v9.class
})
public abstract class DownstreamAgentBlock_v9
        extends DownstreamContentBlock_v9
        implements Serializable, IDownstreamAgentBlock
{

    // Unlike lockbox-id, this attribute is optional. A null value means no agent, and the
    // attribute is left out when marshalling.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID agentid;

    /**
     *Gets the value of the agentid property.
     */
    @Override
    public UUID getAgentid() {
        return agentid;
    }

    /**
     *Sets the value of the agentid property.
     */
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
