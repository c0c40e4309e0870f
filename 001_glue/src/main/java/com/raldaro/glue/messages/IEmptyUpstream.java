/*
 * Upstream content block with no members of its own.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IEmptyUpstream extends Serializable, IUpstreamContentBlock {

  
}
