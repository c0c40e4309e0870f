/*
 * Downstream content block carrying one IKeyExchangeType as its secure key; createIKeyExchangeType
 * returns one to fill before setSecureKey.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialGrantKeychain
  extends Serializable, IDownstreamContentBlock
{
  public abstract IKeyExchangeType getSecureKey();
  
  public abstract void setSecureKey(IKeyExchangeType secureKey);
  
  public abstract IKeyExchangeType createIKeyExchangeType();
}
