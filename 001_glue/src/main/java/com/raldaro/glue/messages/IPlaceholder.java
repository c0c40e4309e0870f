/*
 * Upstream block with no members, distinguished only by its type.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IPlaceholder extends Serializable, IUpstreamContentBlock {

  
}
