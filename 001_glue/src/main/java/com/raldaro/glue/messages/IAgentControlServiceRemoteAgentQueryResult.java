package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

/** Provides a view into the agents and hosts that we have been told about, grouped as agents
 *  per host together with the list of hosts.
 */
public interface IAgentControlServiceRemoteAgentQueryResult extends Serializable, IDownstreamAgentBlock
{
  /**
   * The wildcard return types mean callers cannot add anything but null through these lists. Use
   * the add methods, which take the interface types.
   */
  public List<? extends IAgentControlServiceRemoteAgentsPerHost> getAgentControlServiceRemoteAgentsPerHost();

  public List<? extends IHost> getAgentControlServiceRemoteHosts();

  public void addAgentControlServiceRemoteAgentsPerHost(IAgentControlServiceRemoteAgentsPerHost agentControlServiceRemoteAgentsPerHost);

  public IAgentControlServiceRemoteAgentsPerHost createAgentControlServiceRemoteAgentsPerHost();

  public void addAgentControlServiceRemoteHosts(IHost agentControlServiceRemoteHost);

  public IHost createAgentControlServiceRemoteHosts();
}
