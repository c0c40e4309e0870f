/*
 * One side of a key exchange: it exposes a public key and accepts secret key bytes. It reports
 * whether the exchange is complete and supplies ciphers for encryption, decryption or key
 * wrapping, either directly or by CipherMode.
 */
package com.raldaro.glue.common.util.crypto;

import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;

public abstract interface KeyExchange
{
  public abstract PublicKey getPublicKey();

  public abstract void setSecretKey(byte[] secretKey)
    throws GeneralSecurityException;

  public abstract boolean isKeyExchangeComplete();

  public abstract Cipher getEncryptionCipher()
    throws GeneralSecurityException;

  public abstract Cipher getDecryptionCipher()
    throws GeneralSecurityException;

  public abstract Cipher getCipher(KeyExchange.CipherMode mode)
    throws GeneralSecurityException;

  public static enum CipherMode
  {
    /**
     * Cipher defines ENCRYPT_MODE, DECRYPT_MODE, WRAP_MODE and UNWRAP_MODE as 1 through 4, so
     * getMode can be passed straight to Cipher.init.
     */
    ENCRYPT(1), DECRYPT(2), WRAP_KEY(3), UNWRAP_KEY(4);

    private final int mMode;

    private CipherMode(int mode) { this.mMode = mode; }

    public int getMode()
    {
      return this.mMode;
    }
  }
}
