/*
 * Downstream block that tells an agent which AgentState to enter; the state is a required XML
 * attribute.
 */
package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.ISetAgentState;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetAgentState", namespace = "urn:X-quest.com:glue/messages/1.3")
public class SetAgentState_v1_3
    extends DownstreamAgentBlock_v1_3
    implements Serializable, ISetAgentState
{

    /**
     * This package's Adapter1 turns the attribute text into an AgentState and back, so how states
     * are spelled in XML is decided there rather than in this class.
     */
    @XmlAttribute(name = "state", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_3.Adapter1 .class)
    protected AgentState state;

    public AgentState getState() {
        return state;
    }

    public void setState(AgentState value) {
        state = value;
    }

}
