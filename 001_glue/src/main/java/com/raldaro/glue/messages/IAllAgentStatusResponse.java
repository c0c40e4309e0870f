/*
 * Serializable upstream content block holding a list of IAgent statuses, with a factory method for
 * new entries.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface IAllAgentStatusResponse
  extends Serializable, IUpstreamContentBlock
{
  /**
   * The wildcard type blocks adding through the returned list, so new entries come from
   * createAgentStatus and go in through addAgentStatus.
   */
  public abstract List<? extends IAgent> getAgentStatus();
  
  public abstract void addAgentStatus(IAgent agentStatus);
  
  public abstract IAgent createAgentStatus();
}
