/*
 * Upstream content block that carries a single IBridgeAgent, with a getter, a setter and a factory
 * method typed by the interface.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentStartDataCollectionRequest extends Serializable, IUpstreamContentBlock {

  IBridgeAgent getAgent();

  void setAgent(IBridgeAgent value);

  IBridgeAgent createIBridgeAgent();
}
