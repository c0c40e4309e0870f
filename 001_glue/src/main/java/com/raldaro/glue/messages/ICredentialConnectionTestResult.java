/*
 * Upstream content block holding a list of ICredentialEventType results.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface ICredentialConnectionTestResult
  extends Serializable, IUpstreamContentBlock
{
  /**
   * The list is wildcard-typed, so callers can't add to it directly: build each event with
   * createCredentialEvent and add it with addCredentialEvent.
   */
  public abstract List<? extends ICredentialEventType> getCredentialEvent();
  
  public abstract void addCredentialEvent(ICredentialEventType credentialEvent);
  
  public abstract ICredentialEventType createCredentialEvent();
}
