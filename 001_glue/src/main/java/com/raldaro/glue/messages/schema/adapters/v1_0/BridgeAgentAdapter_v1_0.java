/*
 * Exposes the agent state through a pair of 1_3 accessors that sit on the main state property.
 * Writes through setState1_3 fold DATA_COLLECTION_FAILED into NOT_COLLECTING_DATA and START_FAILED
 * into NOT_RUNNING before storing. Reads return the stored state unchanged.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IBridgeAgent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType( XmlAccessType.NONE )
public abstract class BridgeAgentAdapter_v1_0
        implements IBridgeAgent
{
    private static final long serialVersionUID = 573877494981741998L;

    public void setState1_3( AgentState value )
    {
        // Any other value, null included, passes straight to setState. So
        // setState1_3(START_FAILED) followed by getState1_3() returns NOT_RUNNING.
        if ( value == AgentState.DATA_COLLECTION_FAILED ) {
            value = AgentState.NOT_COLLECTING_DATA;
        } else if ( value == AgentState.START_FAILED ) {
            value = AgentState.NOT_RUNNING;
        }

        setState( value );
    }

    public AgentState getState1_3()
    {
        return getState();
    }
}
