package com.raldaro.glue.messages.schema.v1_0;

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
 * Downstream messages that target an agent
 * 
 * <p>Java class for DownstreamAgentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;attribute name="agentid" type="{urn:X-quest.com:glue/messages/1.0}UUID" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.0")
@XmlSeeAlso({
    // These subclasses must be listed so JAXB can bind agent-targeted downstream messages
    // polymorphically.
    AgentSimulatorCreateResponse.class,
    DeleteAgent.class,
    AgentPropertyChange.class,
    GetAgentLogFilenames.class,
    SetAgentState.class,
    GetAgentState.class
})
public abstract class DownstreamAgentBlock
    extends DownstreamContentBlock
    implements Serializable, IDownstreamAgentBlock
{

    // Optional target agent UUID, converted by Adapter1. It is null when absent.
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
    public UUID getAgentid() {
        // Returns null when the message named no agent.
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
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
