package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

/** A class stub representing the communication between an agent we are 
 * hosting and the Agent Control Service about the host the agents are contained in. 
 */
public interface IAgentControlServiceRemoteHostQuery extends Serializable, IUpstreamAgentBlock
{
  /**
   * Holds only the host fields that the agent query also carries. The id is a UUID, and the other
   * values are free-form strings with no format enforced here.
   */
  public UUID getRemoteHostId();

  public void setRemoteHostId(UUID remoteHostId);

  public String getRemoteHostDisplayName();

  public void setRemoteHostDisplayName(String remoteHostDisplayName);

  public String getRemoteHostHostname();

  public void setRemoteHostHostname(String remoteHostHostname);

  public String getRemoteHostAddress();

  public void setRemoteHostAddress(String remoteHostAddress);

  public String getRemoteHostVersion();

  public void setRemoteHostVersion(String remoteHostVersion);

  public String getRemoteHostBuildNumber();

  public void setRemoteHostBuildNumber(String remoteHostBuildNumber);

  public String getRemoteHostOsName();

  public void setRemoteHostOsName(String remoteHostOsName);

  public String getRemoteHostOsVersion();

  public void setRemoteHostOsVersion(String remoteHostOsVersion);

  public String getRemoteHostOsArch();

  public void setRemoteHostOsArch(String remoteHostOsArch);
}
