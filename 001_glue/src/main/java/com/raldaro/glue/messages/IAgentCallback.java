/*
 * Serializable callback description: a name, a collector-aware flag and the ordered list of
 * AgentCallbackType values its parameters take.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentCallback extends  Serializable
{
    List<AgentCallbackType> getParameterType();
    String getName();
    void setName(String value);
    boolean isCollectorAware();
    void setCollectorAware(Boolean value);

}
