/*
 * Upstream content block with the same single IBridgeAgent member, getter, setter and factory as
 * IAgentStartDataCollectionRequest.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentStopDataCollectionRequest extends Serializable, IUpstreamContentBlock {

  IBridgeAgent getAgent();

  void setAgent(IBridgeAgent value);

  IBridgeAgent createIBridgeAgent();
}
