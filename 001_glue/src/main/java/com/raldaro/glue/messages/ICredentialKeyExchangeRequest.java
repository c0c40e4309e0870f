/*
 * Downstream content block carrying one IKeyExchangeType named alicePublicKey.
 * ICredentialKeyExchangeResponse has the same shape upstream under the name bobPublicKey.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;

public abstract interface ICredentialKeyExchangeRequest
  extends Serializable, IDownstreamContentBlock
{
  public abstract IKeyExchangeType getAlicePublicKey();
  
  public abstract void setAlicePublicKey(IKeyExchangeType alicePublicKey);
  
  public abstract IKeyExchangeType createIKeyExchangeType();
}
