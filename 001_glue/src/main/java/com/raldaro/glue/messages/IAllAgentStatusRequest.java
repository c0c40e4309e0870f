/*
 * Serializable downstream content block with no members, so only its type sets it apart from other
 * downstream content.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface IAllAgentStatusRequest
  extends Serializable, IDownstreamContentBlock
{}
