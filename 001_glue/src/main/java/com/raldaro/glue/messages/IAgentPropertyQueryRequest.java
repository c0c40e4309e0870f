/*
 * Upstream content block naming one IBridgeAgent, built through its own createIBridgeAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentPropertyQueryRequest extends  Serializable,  IUpstreamContentBlock
{
    IBridgeAgent getAgent();
    void setAgent(IBridgeAgent value);
    IBridgeAgent createIBridgeAgent();

}
