/*
 * Downstream agent block whose only data is the inherited target agent id.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IGetAgentLogFilenames extends Serializable, IDownstreamAgentBlock {

  
}
