/*
 * Upstream agent block that reports one AgentState value through a getter and a setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentStatus extends Serializable, IUpstreamAgentBlock {

  AgentState getState();

  void setState(AgentState value);
}
