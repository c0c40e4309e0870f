/*
 * Downstream content block with no members beyond the base block fields.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IEmptyDownstream extends Serializable, IDownstreamContentBlock {

  
}
