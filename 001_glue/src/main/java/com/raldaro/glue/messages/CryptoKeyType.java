/*
 * Maps each key kind to a hyphenated name and a javax.crypto.Cipher constant, with reverse lookups
 * by either.
 */
package com.raldaro.glue.messages;

import javax.crypto.Cipher;

/**
 * A simple way to bind to types of keys in the crypto classes
 */
public enum CryptoKeyType
{
  PRIVATE_KEY("private-key", Cipher.DECRYPT_MODE),
  SECRET_KEY("secret-key", Cipher.SECRET_KEY),
  PUBLIC_KEY("public-key", Cipher.ENCRYPT_MODE);
  
  private final String value;
  private final int mode;
  CryptoKeyType(String v, int m) {
      value = v;
      mode = m;
  }

  public String getValue() {
      return value;
  }
  
  public int getCipherMode() {
    return mode;
}

  /**
   * Exact, case-sensitive match on the hyphenated name; null or unknown text throws
   * IllegalArgumentException.
   */
  public static CryptoKeyType fromString(String v) {
      for (CryptoKeyType c: CryptoKeyType.values()) {
          if (c.value.equals(v)) {
              return c;
          }
      }
      throw new IllegalArgumentException("Unknown enum value: " + v);
  }

  /**
   * Scans in declaration order and returns the first constant whose stored int equals m, so
   * ENCRYPT_MODE yields PUBLIC_KEY and DECRYPT_MODE yields PRIVATE_KEY.
   */
  public static CryptoKeyType fromCipherMode(int m) {
    for (CryptoKeyType c: CryptoKeyType.values()) {
        if (c.mode == m) {
            return c;
        }
    }
    throw new IllegalArgumentException("Unknown enum value: " + m);
  }
}
