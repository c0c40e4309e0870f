/*
 * Downstream content block that bundles an ICredentialType with a resource location string and an
 * agent UUID. Inside this interface, createICredentialType is the only way to get a credential
 * object, which is then populated and stored with setCredential.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface ICredentialConnectionTest
  extends Serializable, IDownstreamContentBlock
{
  public abstract ICredentialType getCredential();
  
  public abstract String getResourceLocation();
  
  public abstract void setResourceLocation(String resourceLocation);
  
  /**
   * The lowercase "id" in getAgentid and setAgentid is part of the method names, so callers and
   * implementations must spell it exactly this way.
   */
  public abstract UUID getAgentid();
  
  public abstract void setAgentid(UUID agentid);
  
  public abstract void setCredential(ICredentialType credential);
  
  public abstract ICredentialType createICredentialType();
}
