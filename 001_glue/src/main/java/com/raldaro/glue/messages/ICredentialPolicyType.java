/*
 * Serializable policy entry with a UUID id, a type string, a parameters string and a critical
 * flag, attached to an ICredentialType through its policy list.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface ICredentialPolicyType
  extends Serializable
{
  public abstract String getParameters();
  
  public abstract void setParameters(String parameters);
  
  public abstract UUID getId();
  
  public abstract void setId(UUID id);
  
  /**
   * A primitive boolean, so unlike the other fields it has no null state and defaults to false
   * wherever the implementation leaves it unset.
   */
  public abstract boolean isCritical();
  
  public abstract void setCritical(boolean critical);
  
  public abstract String getType();
  
  public abstract void setType(String type);
}
