/*
 * Serializable map expressed as a list of IMapEntryType entries; createEntry returns an entry to
 * fill and addEntry appends it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface IMapType
  extends Serializable
{
  public abstract List<? extends IMapEntryType> getEntry();
  
  public abstract void addEntry(IMapEntryType entry);
  
  public abstract IMapEntryType createEntry();
}
