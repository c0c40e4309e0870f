/*
 * Upstream agent block wrapping one ICredentialQueryType; createICredentialQueryType returns a
 * query to fill and pass to setQuery.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialAgentQuery
  extends Serializable, IUpstreamAgentBlock
{
  public abstract ICredentialQueryType getQuery();
  
  public abstract void setQuery(ICredentialQueryType query);
  
  public abstract ICredentialQueryType createICredentialQueryType();
}
