/*
 * Downstream agent block with no members beyond the inherited target agent id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDeleteAgent extends Serializable, IDownstreamAgentBlock {

  
}
