/*
 * Downstream agent block that carries an AgentState for the agent named by the inherited agent id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface ISetAgentState extends Serializable, IDownstreamAgentBlock {

  AgentState getState();

  void setState(AgentState value);
}
