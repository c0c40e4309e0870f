package com.raldaro.glue.messages.schema.v8_1;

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
 * Downstream block that can address one agent. The agentid attribute is optional, so a null
 * agentid is valid here.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/8.1")
public abstract class DownstreamAgentBlock_v8_1
    extends DownstreamContentBlock_v8_1
    implements Serializable, IDownstreamAgentBlock
{

    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    @Override
    public UUID getAgentid() {
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
