/*
 * Upstream block that lists IMsgAgentType entries, appended with addAgentType and obtained from
 * createAgentType.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IInstalledAgentTypes extends Serializable, IUpstreamContentBlock {

  List<? extends IMsgAgentType> getAgentType();

  void addAgentType(IMsgAgentType value);

  IMsgAgentType createAgentType();
}
