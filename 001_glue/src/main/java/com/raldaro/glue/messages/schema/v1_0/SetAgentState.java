/*
 * Downstream agent message that carries a single required state attribute of type AgentState.
 */
package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ISetAgentState;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetAgentState", namespace = "urn:X-quest.com:glue/messages/1.0")
public class SetAgentState
    extends DownstreamAgentBlock
    implements Serializable, ISetAgentState
{

    /**
     * Adapter5 converts between the AgentState value and the attribute's text during marshalling
     * and unmarshalling. A null state leaves the attribute out of the output.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(Adapter5 .class)
    protected AgentState state;

    public AgentState getState() {
        return state;
    }

    public void setState(AgentState value) {
        this.state = value;
    }

}
