/*
 * Declares how credential queries and events are sent out, either through a specific agent or on
 * the general upstream path. Query answers come back asynchronously through a
 * RegisterCredentialsCallback.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialAgentQuery;
import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialQuery;

public interface CredentialServer
{
  /**
   * Sends the query by way of the given agent.
   */
  public abstract void executeQuery(AgentInstance paramAgentInstance, ICredentialAgentQuery paramICredentialAgentQuery, CredentialManager.RegisterCredentialsCallback paramRegisterCredentialsCallback);
  
  /**
   * Sends the query without naming an agent.
   */
  public abstract void executeQuery(ICredentialQuery paramICredentialQuery, CredentialManager.RegisterCredentialsCallback paramRegisterCredentialsCallback);
  
  public abstract void sendEvent(ICredentialEvent paramICredentialEvent);
  
  public abstract void sendEvent(ICredentialAgentEvent paramICredentialAgentEvent, AgentInstance paramAgentInstance);
}
