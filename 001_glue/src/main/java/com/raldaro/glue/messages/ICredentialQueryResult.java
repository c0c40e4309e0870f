/*
 * Downstream content block holding a list of ICredentialType results; createCredential returns a
 * credential to fill and addCredential appends it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public abstract interface ICredentialQueryResult
  extends Serializable, IDownstreamContentBlock
{
  public abstract List<? extends ICredentialType> getCredential();
  
  public abstract void addCredential(ICredentialType credential);
  
  public abstract ICredentialType createCredential();
}
