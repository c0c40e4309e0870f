/*
 * Downstream agent block with only the inherited target agent id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IListAgentCallbacks extends Serializable, IDownstreamAgentBlock {

  
}
