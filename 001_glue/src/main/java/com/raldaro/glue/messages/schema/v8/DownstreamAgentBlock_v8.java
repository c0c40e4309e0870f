/*
 * Adds an optional agentid attribute to downstream content blocks, on top of the message id and
 * sequence attributes inherited from ContentBlock_v8; it is abstract, so only concrete subclasses
 * are instantiated.
 */
package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IDownstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Generated POJO class for the DownstreamAgentBlock-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/8")
public abstract class DownstreamAgentBlock_v8 extends DownstreamContentBlock_v8 implements Serializable, IDownstreamAgentBlock {

    /**
     * Optional attribute, so it stays null when absent from the XML; Adapter1 converts between the
     * UUID and its attribute text.
     */
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected UUID agentid;

    @Override
    public UUID getAgentid() {
        return this.agentid;
    }
    
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }
}
