/*
 * Serializable key/value pair of strings, used as one entry of an IMapType.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IMapEntryType
  extends Serializable
{
  public abstract String getValue();
  
  public abstract void setValue(String value);
  
  public abstract String getKey();
  
  public abstract void setKey(String key);
}
