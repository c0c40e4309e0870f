/*
 * Upstream content block tagged with an agent UUID that can be read and set.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public interface IUpstreamAgentBlock extends Serializable, IUpstreamContentBlock {

	public UUID getAgentid();

	public void setAgentid(UUID agentId);

}
