package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IDiscoveryAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DiscoveryAgentPropertyChangeRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DiscoveryAgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}agent"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}primaryasp"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DiscoveryAgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {"agent", "primaryasp"})
public class DiscoveryAgentPropertyChangeRequest_v1_3 extends UpstreamContentBlock_v1_3 implements Serializable, IDiscoveryAgentPropertyChangeRequest
{

    // The concrete field type fixes what JAXB builds on unmarshal. The getter returns only the
    // interface view.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected BridgeAgent_v1_3 agent;

    // Reuses the 1.2 PrimaryASP class under the 1.3 namespace.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected PrimaryASP_v1_2 primaryasp;

    /**
     * Gets the value of the agent property.
     *
     * @return possible object is {@link BridgeAgent_v1_3 }
     */
    public IBridgeAgent getAgent()
    {
        return agent;
    }

    /**
     * Sets the value of the agent property.
     *
     * @param value allowed object is {@link BridgeAgent_v1_3 }
     */
    public void setAgent(final BridgeAgent_v1_3 value)
    {
        agent = value;
    }

    /**
     * Gets the value of the primaryasp property.
     *
     * @return possible object is {@link PrimaryASP_v1_2 }
     */
    public IPrimaryASP getPrimaryasp()
    {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     *
     * @param value allowed object is {@link PrimaryASP_v1_2 }
     */
    public void setPrimaryasp(final PrimaryASP_v1_2 value)
    {
        primaryasp = value;
    }

    // Accepts only BridgeAgent_v1_3; any other IBridgeAgent throws ClassCastException. A null
    // value clears the field.
    public void setAgent(final IBridgeAgent value)
    {
        setAgent((BridgeAgent_v1_3) value);
    }

    public IBridgeAgent createIBridgeAgent()
    {
        return new BridgeAgent_v1_3();
    }

    // Accepts only PrimaryASP_v1_2; any other implementation throws ClassCastException.
    public void setPrimaryasp(final IPrimaryASP value)
    {
        setPrimaryasp((PrimaryASP_v1_2) value);

    }

    public IPrimaryASP createIPrimaryASP()
    {
        return new PrimaryASP_v1_2();
    }


}
