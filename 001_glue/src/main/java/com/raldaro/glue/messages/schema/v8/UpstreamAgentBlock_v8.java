/*
 * Adds an optional agentid attribute to upstream content blocks and names CredentialAgentEvent_v8
 * as its subtype so JAXB binds it; this field is separate from the one in DownstreamAgentBlock_v8.
 */
package com.raldaro.glue.messages.schema.v8;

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
 * Generated POJO class for the UpstreamAgentBlock-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/8")
@XmlSeeAlso({CredentialAgentEvent_v8.class})
public abstract class UpstreamAgentBlock_v8 extends UpstreamContentBlock_v8 implements Serializable, IUpstreamAgentBlock {

    // Null when the attribute is absent; Adapter1 converts between the UUID and its attribute
    // text.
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
