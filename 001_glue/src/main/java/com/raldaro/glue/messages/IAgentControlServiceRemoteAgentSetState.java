package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

/** This class stub represents the payload to be propogated up so we can set the state of a
 *  remote agent appropriately. 
 */
public interface IAgentControlServiceRemoteAgentSetState extends Serializable, IUpstreamAgentBlock
{

  /**
   * Setter parameter names such as hostId and agentName differ from the property names, but they
   * set the same remote properties.
   */
  public UUID getRemoteHostId();

  public void setRemoteHostId(UUID hostId);

  public String getRemoteHostDisplayName();

  public void setRemoteHostDisplayName(String hostName);

  public UUID getRemoteAgentId();

  public void setRemoteAgentId(UUID agentId);

  public String getRemoteAgentType();

  public void setRemoteAgentType(String agentType);

  public String getRemoteAgentName();

  public void setRemoteAgentName(String agentName);

  public AgentState getRemoteState();

  public void setRemoteState(AgentState agentState);
}
