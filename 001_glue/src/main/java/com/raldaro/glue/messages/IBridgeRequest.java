/*
 * Serializable upstream content block carrying one request string, with a getter and setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IBridgeRequest
  extends Serializable, IUpstreamContentBlock
{
  public abstract String getRequest();
  
  public abstract void setRequest(String request);
}
