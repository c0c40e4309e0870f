package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

/** A simple interface stub that evaluates to a host with a list of agents that we currently know 
 *  about.
 */
public interface IAgentControlServiceRemoteAgentsPerHost extends Serializable
{
  /**
   * With the wildcard type, the returned list accepts no additions except null. Add agents through
   * addAgentControlServiceRemoteAgent.
   */
  public List<? extends IAgent> getAgentControlServiceRemoteAgent();

  public UUID getRemoteHostId();

  public void setRemoteHostId(UUID remoteHostId);

  public String getRemoteHostDisplayName();

  public void setRemoteHostDisplayName(String remoteHostDisplayName);

  public void addAgentControlServiceRemoteAgent(IAgent agentControlServiceRemoteAgent);

  public IAgent createAgentControlServiceRemoteAgent();
}
