/*
 * Serializable downstream agent block holding an Integer log level and a Boolean reset flag. Both
 * are boxed types, so either can be null.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IAgentLogLevel
  extends Serializable, IDownstreamAgentBlock
{
  public abstract Integer getLevel();
  
  public abstract void setLevel(Integer level);
  
  public abstract Boolean isReset();
  
  public abstract void setReset(Boolean reset);
}
