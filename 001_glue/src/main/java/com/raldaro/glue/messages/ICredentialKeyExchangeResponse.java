/*
 * Upstream content block carrying one IKeyExchangeType named bobPublicKey; createIKeyExchangeType
 * returns an instance to fill before setBobPublicKey.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialKeyExchangeResponse
  extends Serializable, IUpstreamContentBlock
{
  public abstract IKeyExchangeType getBobPublicKey();
  
  public abstract void setBobPublicKey(IKeyExchangeType bobPublicKey);
  
  public abstract IKeyExchangeType createIKeyExchangeType();
}
