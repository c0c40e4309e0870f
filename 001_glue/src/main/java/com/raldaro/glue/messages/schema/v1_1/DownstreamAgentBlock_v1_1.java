/*
 * Abstract downstream block that adds an optional agentid attribute, a UUID converted by Adapter1,
 * to the downstream content block it extends.
 */
package com.raldaro.glue.messages.schema.v1_1;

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

/**
 * <p>Java class for DownstreamAgentBlock complex type.
 * 
 * <pre>
 * &lt;complexType name="DownstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.1}DownstreamContentBlock">
 *       &lt;attribute name="agentid" type="{urn:X-quest.com:glue/messages/1.1}uuid" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.1")
@XmlSeeAlso(
{
    // Registers the concrete subclass AgentPropertyChange_v1_1 so that JAXB can create it where
    // this abstract type is declared.
    AgentPropertyChange_v1_1.class
})
public abstract class DownstreamAgentBlock_v1_1
    extends DownstreamContentBlock_v1_1 implements Serializable, IDownstreamAgentBlock
{

    // Because the attribute is optional, it may be null after unmarshalling a block without it,
    // and a null id is left out when marshalling.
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
