/*
 * Upstream content block exposing a list of keychain UUIDs.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.List;
import java.util.UUID;

public abstract interface ICredentialQueryKeychainsResult
  extends Serializable, IUpstreamContentBlock
{
  /**
   * Unlike the other list getters in this package, this list is not wildcard-typed and has no
   * matching add method.
   */
  public abstract List<UUID> getKeychainIds();
}
