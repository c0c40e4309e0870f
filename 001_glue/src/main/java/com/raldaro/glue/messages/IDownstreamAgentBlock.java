/*
 * Downstream content block that adds the UUID of the agent it is addressed to.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IDownstreamAgentBlock extends Serializable, IDownstreamContentBlock {

  UUID getAgentid();

  void setAgentid(UUID value);
}
