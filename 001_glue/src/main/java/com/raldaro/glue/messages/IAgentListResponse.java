/*
 * Downstream content block of IBridgeAgent entries. The wildcard list accepts no additions, so
 * entries are made by createAgent and added through addAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentListResponse extends  Serializable,  IDownstreamContentBlock
{
    List<? extends IBridgeAgent> getAgent();
    public void addAgent(IBridgeAgent item);
    IBridgeAgent createAgent();


}
