/*
 * Serializable downstream agent block pairing a SubmissionStatus enum value with a free-text
 * reason string.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IVerifiedSubmissionStatus
  extends Serializable, IDownstreamAgentBlock
{
  public abstract SubmissionStatus getStatus();
  
  public abstract void setStatus(SubmissionStatus status);
  
  public abstract String getReason();
  
  public abstract void setReason(String reason);
}
