/*
 * Upstream block that lists IAgent entries, appended with addAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IMultiAgentDeleteRequest extends Serializable, IUpstreamContentBlock {

  List<? extends IAgent> getAgent();

  void addAgent(IAgent value);

  IAgent createAgent();
}
