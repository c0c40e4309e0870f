package com.raldaro.glue.common.util;

import com.raldaro.common.util.Hex;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Encryption routines for Glue server modules.
 *
 */
public class EncryptionUtil {

  private static final String KEY_STRING = "00000000-0000-0000-0000-000000000000";
  /**
   * No mode or padding is named, so the provider default is used. encrypt and decrypt request the
   * same name and so stay consistent.
   */
  private static final String CIPHER_SET = "DESede";

  /**
   * Encrypt a String with our default key
   */
  public static String encrypt(final String source) throws GeneralSecurityException {
    return encrypt(source, KEY_STRING);
  }

  /**
   * Encrypt a String with a given key
   */
  public static String encrypt(final String source, final String keyString) throws GeneralSecurityException {
    final Key key = getKey(keyString);

    final Cipher desCipher = Cipher.getInstance(CIPHER_SET);
    desCipher.init(Cipher.ENCRYPT_MODE, key);

    // Uses the platform default charset. decrypt turns bytes back into chars with bytes2String,
    // not with a charset.
    final byte[] cleartext = source.getBytes();

    final byte[] ciphertext = desCipher.doFinal(cleartext);

    // Hex output uses two characters per byte: 8 ciphertext bytes become 16 characters.
    return Hex.hexify(ciphertext);
  }

  /**
   * Decrypt a String with our default key
   */
  public static String decrypt(final String source) throws GeneralSecurityException {
    return decrypt(source, KEY_STRING);
  }

  /**
   * Decrypt a String with a given key
   */
  public static String decrypt(final String source, final String keyString) throws GeneralSecurityException {
    final Key key = getKey(keyString);

    final Cipher desCipher = Cipher.getInstance(CIPHER_SET);

    final byte[] ciphertext = Hex.dehexify(source);

    desCipher.init(Cipher.DECRYPT_MODE, key);

    final byte[] cleartext = desCipher.doFinal(ciphertext);

    return bytes2String(cleartext);
  }

  /**
   * Generate a encryption key from a given string
   */
  private static Key getKey(final String keyString) throws GeneralSecurityException {
    // KEY_STRING is 36 ASCII characters, so the combined bytes always reach the 24 bytes
    // DESedeKeySpec requires. Only the first 24 bytes are used, so a keyString of 24 or more
    // single-byte characters alone decides the key.
    final byte[] bytes = (keyString + KEY_STRING).getBytes();

    final DESedeKeySpec pass = new DESedeKeySpec(bytes);
    final SecretKeyFactory skf = SecretKeyFactory.getInstance(CIPHER_SET);
    final Key key = skf.generateSecret(pass);

    return key;
  }

  /**
   * Convert a byte array to a String
   */
  public static String bytes2String(final byte[] bytes) {
    final StringBuffer stringBuffer = new StringBuffer();

    for (int i = 0; i < bytes.length; i++) {
      // Each byte becomes exactly one char, so the result has bytes.length characters. Bytes 0x00
      // to 0x7F map to the matching ASCII characters.
      stringBuffer.append((char) bytes[i]);
    }

    return stringBuffer.toString();
  }

}
