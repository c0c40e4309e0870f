/*
 * Serializable name/value pair of strings, used as one entry in an ICredentialQueryType property
 * list.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialQueryPropertyType
  extends Serializable
{
  public abstract String getName();
  
  public abstract void setName(String name);
  
  public abstract String getValue();
  
  public abstract void setValue(String value);
}
