package com.raldaro.glue.messages;

import java.io.Serializable;

/** A stub interface that evaluates to the payload that returns to notify the 
 *  AgentControlService about the results of having connected to a remote agent. 
 */
public interface IAgentControlServiceRemoteAgentCreateResult extends Serializable, IDownstreamAgentBlock
{
  /**
   * Agent and host come only as the IAgent and IHost interfaces. The matching create methods are
   * the way to obtain new ones without naming an implementation class.
   */
  public IAgent getAgentControlServiceRemoteAgent();

  public IHost getAgentControlServiceRemoteHost();

  public boolean isSuccess();

  public void setSuccess(boolean success);

  public String getErrorMessage();

  public void setErrorMessage(String errorMessage);

  public void setAgentControlServiceRemoteAgent(IAgent agentControlServiceRemoteAgent);

  public IAgent createIAgent();

  public void setAgentControlServiceRemoteHost(IHost agentControlServiceRemoteHost);

  public IHost createIHost();
}
