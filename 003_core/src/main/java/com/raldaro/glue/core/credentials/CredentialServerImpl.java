/*
 * Sends credential queries and events through a MessageCenter and routes each query's answer back
 * to its caller. Each query gets a fresh random message id, and a one-shot listener keyed on that
 * id is registered before the query is sent. When a downstream credential query result arrives,
 * the listener marks it handled, unregisters itself and passes the credentials to the callback.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.messages.ICredentialAgentEvent;
import com.raldaro.glue.messages.ICredentialAgentQuery;
import com.raldaro.glue.messages.ICredentialEvent;
import com.raldaro.glue.messages.ICredentialQuery;
import com.raldaro.glue.messages.ICredentialQueryResult;
import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.util.UUID;

public class CredentialServerImpl
  implements CredentialServer
{
  private final MessageCenter mMessageCenter;
  
  public CredentialServerImpl(MessageCenter parent)
  {
    this.mMessageCenter = parent;
  }
  
  public void executeQuery(AgentInstance agent, ICredentialAgentQuery query, CredentialManager.RegisterCredentialsCallback callback)
  {
    // A new UUID per query keeps each listener tied to exactly one request.
    UUID msgId = UUID.randomUUID();
    query.setMsgid(msgId);
    // The listener is registered before the query goes out, so a fast reply cannot arrive with no
    // listener waiting for it.
    this.mMessageCenter.addListener(new QueryResponseHandler(callback), msgId);
    // Unlike the other overload, this query is sent through the agent itself rather than queued as
    // an upstream message.
    agent.sendRequest(query);
  }
  
  public void executeQuery(ICredentialQuery query, CredentialManager.RegisterCredentialsCallback callback)
  {
    UUID msgId = UUID.randomUUID();
    query.setMsgid(msgId);
    this.mMessageCenter.addListener(new QueryResponseHandler(callback), msgId);
    this.mMessageCenter.addUpstreamMessage(query);
  }
  
  public void sendEvent(ICredentialEvent event)
  {
    this.mMessageCenter.addUpstreamMessage(event);
  }
  
  public void sendEvent(ICredentialAgentEvent event, AgentInstance agent)
  {
    // The event is queued upstream addressed to the agent's message agent.
    this.mMessageCenter.addUpstreamMessage(event, agent.getMsgAgent());
  }
  
  /**
   * Waits for the answer to one query and forwards it to the callback once.
   */
  private static class QueryResponseHandler
    implements DownstreamMessageListener
  {
    private final CredentialManager.RegisterCredentialsCallback mCallback;
    
    private QueryResponseHandler(CredentialManager.RegisterCredentialsCallback callback)
    {
      this.mCallback = callback;
    }
    
    public void newDownstreamMessage(MessageCenter center, Message<? extends IDownstreamContentBlock> m)
    {
      // Any message that is not a credential query result is left unhandled and the listener stays
      // registered.
      if (!(m.getMessageContent() instanceof ICredentialQueryResult)) {
        return;
      }
      m.setHandled(true);
      // Removing itself before invoking the callback makes the handler fire once even if further
      // results arrive for the same id.
      center.removeListener(this);
      ICredentialQueryResult response = (ICredentialQueryResult)m.getMessageContent();
      this.mCallback.registerCredentials(response.getCredential());
    }
  }
}
