/*
 * Upstream content block with no members of its own beyond those it inherits.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public interface IUpstreamPlaceHolder extends Serializable, IUpstreamContentBlock {
}
