/*
 * Serializable typed value: an AgentCallbackType paired with the value as a string.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentCallbackPrimitive extends  Serializable
{
    AgentCallbackType getType();
    void setType(AgentCallbackType value);
    String getValue();
    void setValue(String value);

}
