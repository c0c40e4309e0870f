/*
 * Marker type that separates downstream blocks from other content blocks; it adds no members.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IDownstreamContentBlock extends Serializable, IContentBlock {

}
