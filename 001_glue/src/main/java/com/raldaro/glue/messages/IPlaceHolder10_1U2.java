/*
 * Serializable upstream content block with no members; only its type distinguishes it.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IPlaceHolder10_1U2
  extends Serializable, IUpstreamContentBlock
{}
