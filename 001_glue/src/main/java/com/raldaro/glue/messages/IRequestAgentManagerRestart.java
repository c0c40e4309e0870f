/*
 * Serializable upstream content block carrying one restart message string, with a getter and
 * setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IRequestAgentManagerRestart
  extends Serializable, IUpstreamContentBlock
{
  public abstract String getRestartMessage();
  
  public abstract void setRestartMessage(String restartMessage);
}
