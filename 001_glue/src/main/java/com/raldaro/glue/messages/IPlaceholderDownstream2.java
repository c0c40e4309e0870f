/*
 * Serializable downstream content block with no members; only its type distinguishes it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IPlaceholderDownstream2
  extends Serializable, IDownstreamContentBlock
{}
