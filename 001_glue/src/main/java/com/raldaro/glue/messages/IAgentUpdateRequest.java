/*
 * Upstream content block that holds IAgentUpdate entries. Entries are appended with addAgentUpdate
 * because the wildcard-typed list does not accept adds.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IAgentUpdateRequest extends Serializable, IUpstreamContentBlock {

  List<? extends IAgentUpdate> getAgentUpdate();

  void addAgentUpdate(IAgentUpdate value);

  IAgentUpdate createAgentUpdate();
}
