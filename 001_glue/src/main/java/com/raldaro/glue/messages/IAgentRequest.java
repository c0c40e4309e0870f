/*
 * Upstream agent block that declares no members of its own.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentRequest extends  Serializable, IUpstreamAgentBlock
{

}
