/*
 * Upstream block that batches several IMultiAgentCreateRequestCreateAgent entries, appended with
 * addCreateAgent and obtained from createCreateAgent.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;

public interface IMultiAgentCreateRequest extends Serializable, IUpstreamContentBlock {

  List<? extends IMultiAgentCreateRequestCreateAgent> getCreateAgent();

  void addCreateAgent(IMultiAgentCreateRequestCreateAgent value);

  IMultiAgentCreateRequestCreateAgent createCreateAgent();
}
