/*
 * Serializable upstream content block that names a transfer by its UUID and carries a free-text
 * message, both settable.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface ICancelUpstreamTransfer
  extends Serializable, IUpstreamContentBlock
{
  public abstract UUID getTransferId();
  
  public abstract void setTransferId(UUID transferId);
  
  public abstract String getMessage();
  
  public abstract void setMessage(String message);
}
