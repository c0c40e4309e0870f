/*
 * Upstream content block with the same single-event shape as ICredentialAgentEvent, but typed as
 * content instead of an agent block.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialEvent
  extends Serializable, IUpstreamContentBlock
{
  public abstract ICredentialEventType getCredentialEvent();
  
  public abstract void setCredentialEvent(ICredentialEventType credentialEvent);
  
  public abstract ICredentialEventType createICredentialEventType();
}
