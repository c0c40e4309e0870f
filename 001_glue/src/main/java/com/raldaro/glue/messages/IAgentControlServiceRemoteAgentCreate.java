package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

/** This is an interface stub defining the content we propagate up to the 
 *  Agent Control Service. 
 */
public interface IAgentControlServiceRemoteAgentCreate extends Serializable, IUpstreamAgentBlock
{
  /**
   * As a Serializable type, every implementation's state must itself be serializable for Java
   * serialization. The UUID host id is the only non-string field here.
   */
  public UUID getRemoteHostId();

  public void setRemoteHostId(UUID remoteHostId);

  public String getRemoteHostDisplayName();

  public void setRemoteHostDisplayName(String remoteHostDisplayName);

  public String getRemoteAgentType();

  public void setRemoteAgentType(String remoteAgentType);

  public String getRemoteAgentName();

  public void setRemoteAgentName(String remoteAgentName);

  public String getRemoteAgentInternalName();

  public void setRemoteAgentInternalName(String remoteAgentInternalName);
}
