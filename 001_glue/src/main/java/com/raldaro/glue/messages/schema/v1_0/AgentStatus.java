package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This message reports the current state of an agent.
 * 
 * 
 * <p>Java class for AgentStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentStatus">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamAgentBlock">
 *       &lt;attribute name="state" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentStatus", namespace = "urn:X-quest.com:glue/messages/1.0")
public class AgentStatus
    extends UpstreamAgentBlock
    implements Serializable, IAgentStatus
{

    /**
     * The state attribute is converted by Adapter5 between its XML string form and AgentState. If
     * the attribute is absent, the field stays null.
     */
    @XmlAttribute(name = "state")
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    public AgentState getState() {
        // Returns null when the received message carried no state attribute.
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    public void setState(AgentState value) {
        this.state = value;
    }

}
