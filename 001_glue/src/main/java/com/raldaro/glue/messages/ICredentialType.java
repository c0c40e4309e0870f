/*
 * Serializable credential record with a UUID id and keychain id, type and purpose strings, a
 * secured string, and a list of ICredentialPolicyType entries.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public abstract interface ICredentialType
  extends Serializable
{
  public abstract String getSecured();
  
  public abstract void setSecured(String secured);
  
  /**
   * Wildcard-typed, so new policies can't be added through this list; build each one with
   * createPolicies and add it with addPolicies.
   */
  public abstract List<? extends ICredentialPolicyType> getPolicies();
  
  public abstract UUID getId();
  
  public abstract void setId(UUID id);
  
  public abstract String getPurpose();
  
  public abstract void setPurpose(String purpose);
  
  public abstract UUID getKeychainId();
  
  public abstract void setKeychainId(UUID keychainId);
  
  public abstract String getType();
  
  public abstract void setType(String type);
  
  public abstract void addPolicies(ICredentialPolicyType policy);
  
  public abstract ICredentialPolicyType createPolicies();
}
