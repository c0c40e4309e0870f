/*
 * Describes one remote agent and the host it runs on, as a payload sent upstream: host identity,
 * address, version, build and operating system, followed by the agent's instance name, id, type,
 * package, version, build and internal name. Every property is a plain getter-setter pair, and the
 * interface extends Serializable so its implementations can be serialized.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

/** A class stub representing the communication between an agent we are 
 *  hosting and the Agent Control Service.
 */
public interface IAgentControlServiceRemoteAgentQuery extends Serializable, IUpstreamAgentBlock
{
  /**
   * The host is identified by a UUID and also carries a free-text display name.
   */
  public UUID getRemoteHostId();

  public void setRemoteHostId(UUID remoteHostId);

  public String getRemoteHostDisplayName();

  public void setRemoteHostDisplayName(String remoteHostDisplayName);

  public String getRemoteHostHostname();

  public void setRemoteHostHostname(String remoteHostHostname);

  public String getRemoteHostAddress();

  public void setRemoteHostAddress(String remoteHostAddress);

  /**
   * Versions and build numbers are held as strings, so no numeric ordering is implied.
   */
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

  public String getRemoteAgentInstanceName();

  public void setRemoteAgentInstanceName(String remoteAgentInstanceName);

  /**
   * The agent has its own UUID, separate from the host's UUID.
   */
  public UUID getRemoteAgentId();

  public void setRemoteAgentId(UUID remoteAgentId);

  public String getRemoteAgentType();

  public void setRemoteAgentType(String remoteAgentType);

  public String getRemoteAgentPackage();

  public void setRemoteAgentPackage(String remoteAgentPackage);

  public String getRemoteAgentVersion();

  public void setRemoteAgentVersion(String remoteAgentVersion);

  public String getRemoteAgentBuildNumber();

  public void setRemoteAgentBuildNumber(String remoteAgentBuildNumber);

  public String getRemoteAgentInternalName();

  public void setRemoteAgentInternalName(String remoteAgentInternalName);

}
