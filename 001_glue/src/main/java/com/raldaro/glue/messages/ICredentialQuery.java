/*
 * Upstream content block with the same single-query shape as ICredentialAgentQuery, typed as
 * content instead of an agent block.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialQuery
  extends Serializable, IUpstreamContentBlock
{
  public abstract ICredentialQueryType getQuery();
  
  public abstract void setQuery(ICredentialQueryType query);
  
  public abstract ICredentialQueryType createICredentialQueryType();
}
