/*
 * Downstream block with no members beyond the base content block.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IInitAgentUpdate extends Serializable, IDownstreamContentBlock {

  
}
