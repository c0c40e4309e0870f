/*
 * Upstream agent block wrapping one ICredentialEventType; createICredentialEventType returns an
 * event object to fill and hand to setCredentialEvent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialAgentEvent
  extends Serializable, IUpstreamAgentBlock
{
  public abstract ICredentialEventType getCredentialEvent();
  
  public abstract void setCredentialEvent(ICredentialEventType credentialEvent);
  
  public abstract ICredentialEventType createICredentialEventType();
}
