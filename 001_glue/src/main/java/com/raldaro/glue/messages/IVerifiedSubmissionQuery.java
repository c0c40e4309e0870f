/*
 * Serializable upstream agent block carrying the UUID of one submission, with a getter and setter.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface IVerifiedSubmissionQuery
  extends Serializable, IUpstreamAgentBlock
{
  public abstract UUID getSubmittedUUID();
  
  public abstract void setSubmittedUUID(UUID submittedUUID);
}
