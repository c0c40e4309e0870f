/*
 * Downstream content block naming one keychain by UUID, with a getter and setter for that id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface ICredentialPolicyUpdate
  extends Serializable, IDownstreamContentBlock
{
  public abstract UUID getKeychainId();
  
  public abstract void setKeychainId(UUID keychainId);
}
