/*
 * Marker type adding no members to IContentBlock; it is the element type of the lists in
 * IUpstreamMessages.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IUpstreamContentBlock extends Serializable, IContentBlock {
}
