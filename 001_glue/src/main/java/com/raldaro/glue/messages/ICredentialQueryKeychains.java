/*
 * Serializable downstream content block with no members, so only its type carries meaning.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialQueryKeychains
  extends Serializable, IDownstreamContentBlock
{}
