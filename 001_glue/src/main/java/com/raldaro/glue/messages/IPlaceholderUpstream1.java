/*
 * Serializable upstream content block with no members; only its type distinguishes it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IPlaceholderUpstream1
  extends Serializable, IUpstreamContentBlock
{}
