/*
 * Serializable key record. It ties a keychain UUID to a key string and its algorithm name, a hash
 * value and its algorithm name, and a CryptoKeyType. It is the shared payload type of the key
 * exchange and grant keychain messages.
 */
package com.raldaro.glue.messages;

import java.io.Serializable;
import java.util.UUID;

public abstract interface IKeyExchangeType
  extends Serializable
{
  public abstract UUID getKeychainId();
  
  public abstract void setKeychainId(UUID keychainId);
  
  public abstract String getKey();
  
  public abstract void setKey(String key);
  
  public abstract String getKeyAlgorithm();
  
  public abstract void setKeyAlgorithm(String keyAlgorithm);
  
  public abstract String getHashValue();
  
  public abstract void setHashValue(String hashValue);
  
  public abstract String getHashAlgorithm();
  
  public abstract void setHashAlgorithm(String hashAlgorithm);
  
  /**
   * Enum-typed, unlike the free-form algorithm strings above, so only the CryptoKeyType constants
   * are accepted.
   */
  public abstract CryptoKeyType getType();
  
  public abstract void setType(CryptoKeyType type);
}
