/*
 * Downstream block with no members, distinguished only by its type.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface ILogsFromAllAgentsRequest extends Serializable, IDownstreamContentBlock {

  
}
