/*
 * Upstream content block naming one IBridgeAgent, which it can also create through
 * createIBridgeAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentDeleteRequest extends  Serializable,  IUpstreamContentBlock
{
    IBridgeAgent getAgent();
    void setAgent(IBridgeAgent value);
    IBridgeAgent createIBridgeAgent();

}
