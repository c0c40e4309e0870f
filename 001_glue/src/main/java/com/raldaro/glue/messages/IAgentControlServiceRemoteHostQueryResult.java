package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

/** A class stub representing the payload for a query to report on all hosts it currently 
 * knows about.  
 */
public interface IAgentControlServiceRemoteHostQueryResult extends Serializable, IDownstreamAgentBlock
{
  /**
   * The wildcard list rejects additions other than null, so add hosts through
   * addAgentControlServiceRemoteHost.
   */
  public List<? extends IHost> getAgentControlServiceRemoteHost();

  public void addAgentControlServiceRemoteHost(IHost agentControlServiceRemoteHost);

  public IHost createAgentControlServiceRemoteHost();
}
