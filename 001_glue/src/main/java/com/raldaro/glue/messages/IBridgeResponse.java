/*
 * Serializable downstream content block carrying one response string, the same shape as
 * IBridgeRequest but in the other direction.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IBridgeResponse
  extends Serializable, IDownstreamContentBlock
{
  public abstract String getResponse();
  
  public abstract void setResponse(String response);
}
