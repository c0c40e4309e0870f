/*
 * Serializable description of a credential query: a list of type strings, target host, address and
 * port, source host and address, a purpose, and a list of name/value properties. It is nested
 * inside query and event messages and created through their createICredentialQueryType methods.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface ICredentialQueryType
  extends Serializable
{
  /**
   * A plain List of strings with no add method, unlike properties, which is wildcard-typed and
   * filled through createProperties and addProperties.
   */
  public abstract List<String> getType();
  
  public abstract List<? extends ICredentialQueryPropertyType> getProperties();
  
  public abstract String getTargetHost();
  
  public abstract void setTargetHost(String targetHost);
  
  /**
   * Integer wrapper, so the target port can be null when no port is set.
   */
  public abstract Integer getTargetPort();
  
  public abstract void setTargetPort(Integer targetPort);
  
  public abstract String getPurpose();
  
  public abstract void setPurpose(String purpose);
  
  public abstract String getTargetAddress();
  
  public abstract void setTargetAddress(String targetAddress);
  
  public abstract String getSourceHost();
  
  public abstract void setSourceHost(String sourceHost);
  
  public abstract String getSourceAddress();
  
  public abstract void setSourceAddress(String sourceAddress);
  
  public abstract void addProperties(ICredentialQueryPropertyType property);
  
  public abstract ICredentialQueryPropertyType createProperties();
}
