/*
 * Upstream block with no members of its own, distinguished only by its type.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IHostShutdown extends Serializable, IUpstreamContentBlock {

  
}
