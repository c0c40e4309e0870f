package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentCreateRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks the connected bridge to create an agent
 * 
 * <p>Java class for AgentCreateRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentCreateRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;attribute name="name-hint" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="agent-type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="host" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCreateRequest", namespace = "urn:X-quest.com:glue/messages/1.0")
public class AgentCreateRequest
    extends UpstreamContentBlock
	implements Serializable, IAgentCreateRequest
{

    /**
     * The three attributes are marked required, but nothing in this class checks them for null
     * before sending.
     */
    @XmlAttribute(name = "name-hint", required = true)
    protected String nameHint;
    @XmlAttribute(name = "agent-type", required = true)
    protected String agentType;
    /**
     * This host is a plain string with no UUID adapter, unlike Agent.oopHostId.
     */
    @XmlAttribute(name = "host", required = true)
    protected String host;

    /**
     * 
     * 				Allows users to suggest a name for the new agent
     * 				
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getNameHint() {
        return nameHint;
    }

    /**
     * Sets the value of the nameHint property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setNameHint(String value) {
        // The name is only a suggestion, so the agent that is created may end up with a different
        // name.
        this.nameHint = value;
    }

    /**
     * 
     * 				Specifies the type of agent to be created
     * 				
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getAgentType() {
        return agentType;
    }

    /**
     * Sets the value of the agentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setAgentType(String value) {
        // The agent type is free text here, while AgentSimulatorCreateRequest carries a structured
        // MsgAgentType element.
        this.agentType = value;
    }

    /**
     * Gets the value of the host property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    @Override
    public String getHost() {
        return host;
    }

    /**
     * Sets the value of the host property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    @Override
    public void setHost(String value) {
        this.host = value;
    }

}
