/*
 * Serializable record of one credential event. It holds keychain, credential and policy UUIDs, an
 * error code, a root cause, a severity, a Long timestamp and a Long query id. It also holds a
 * nested ICredentialQueryType and a list of name/value properties, and has factory methods for the
 * nested parts.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public abstract interface ICredentialEventType
  extends Serializable
{
  /**
   * Wildcard-typed, so properties can't be added through this list; callers create each one with
   * createProperties and add it with addProperties.
   */
  public abstract List<? extends ICredentialEventPropertyType> getProperties();
  
  /**
   * There is no setter beside this getter; setQueryType and createICredentialQueryType are
   * declared further down.
   */
  public abstract ICredentialQueryType getQueryType();
  
  public abstract String getErrorCode();
  
  public abstract void setErrorCode(String errorCode);
  
  public abstract UUID getKeychainId();
  
  public abstract void setKeychainId(UUID keychainId);
  
  public abstract UUID getCredentialId();
  
  public abstract void setCredentialId(UUID credentialId);
  
  public abstract UUID getPolicyId();
  
  public abstract void setPolicyId(UUID policyId);
  
  public abstract String getRootCause();
  
  public abstract void setRootCause(String rootCause);
  
  public abstract CredentialEventSeverity getSeverity();
  
  public abstract void setSeverity(CredentialEventSeverity severity);
  
  /**
   * Timestamp and query id are Long wrappers, so either can be left null when unset.
   */
  public abstract Long getTimestamp();
  
  public abstract void setTimestamp(Long timestamp);
  
  public abstract Long getQueryId();
  
  public abstract void setQueryId(Long queryId);
  
  public abstract void addProperties(ICredentialEventPropertyType property);
  
  public abstract ICredentialEventPropertyType createProperties();
  
  public abstract void setQueryType(ICredentialQueryType queryType);
  
  /**
   * Pairs with setQueryType: returns a query object to fill in before attaching it to the event.
   */
  public abstract ICredentialQueryType createICredentialQueryType();
}
