/*
 * Downstream content block naming one lockbox by UUID, with a getter and setter for that id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface ICredentialDeleteLockbox
  extends Serializable, IDownstreamContentBlock
{
  public abstract UUID getLockboxId();
  
  public abstract void setLockboxId(UUID lockboxId);
}
