/*
 * Upstream agent block carrying an int count and an IMsgAgentType, the latter built through
 * createIMsgAgentType.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentSimulatorCreateRequest extends  Serializable, IUpstreamAgentBlock
{
    IMsgAgentType getAgentType();
    int getCount();
    void setCount(int value);
    void setAgentType(IMsgAgentType value);
    IMsgAgentType createIMsgAgentType()    ;

}
