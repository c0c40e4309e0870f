/*
 * Upstream content block with no members beyond those it inherits.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IAgentListRequest extends  Serializable,  IUpstreamContentBlock
{

}
