/*
 * Encrypts and decrypts strings with triple DES, carrying ciphertext as hex text and plaintext as
 * UTF-8. Each key is built by appending a fixed key string to the caller's key string; the
 * one-argument overloads pass that same fixed string as the caller's part. A password key file
 * holds a random UUID encrypted this way. loadPasswordKeyFile creates the file through
 * generatePasswordKeyFile when it is absent, then reads the file and decrypts it into a char
 * array.
 */
package com.raldaro.glue.common.util.crypto;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Hex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class EncryptionUtil
{
  private static final String KEY_STRING = "REPLACE-WITH-KEY-STRING";
  private static final String CIPHER_SET = "DESede";
  private static final String CONVERSION_CHARSET = "UTF-8";

  public static String encrypt(String source)
    throws GeneralSecurityException
  {
    return encrypt(source, "REPLACE-WITH-KEY-STRING");
  }

  public static String encrypt(String source, String keyString)
    throws GeneralSecurityException
  {
    Key key = getKey(keyString);

    // The bare "DESede" transformation leaves mode and padding to the provider's defaults; decrypt
    // asks for the same string so it can read this output.
    Cipher desCipher = Cipher.getInstance("DESede");

    // Mode 1 is Cipher.ENCRYPT_MODE.
    desCipher.init(1, key);

    byte[] cleartext = strToByteArray(source);
    byte[] ciphertext = desCipher.doFinal(cleartext);
    return Hex.hexify(ciphertext);
  }

  public static String decrypt(String source)
    throws GeneralSecurityException
  {
    return decrypt(source, "REPLACE-WITH-KEY-STRING");
  }

  public static String decrypt(String source, String keyString)
    throws GeneralSecurityException
  {
    Key key = getKey(keyString);
    Cipher desCipher = Cipher.getInstance("DESede");
    byte[] ciphertext = Hex.dehexify(source);

    // Mode 2 is Cipher.DECRYPT_MODE.
    desCipher.init(2, key);
    byte[] cleartext = desCipher.doFinal(ciphertext);

    return byteArrayToString(cleartext);
  }

  private static Key getKey(String keyString)
    throws GeneralSecurityException
  {
    // DESedeKeySpec reads only the first 24 bytes. A caller string of 24 or more UTF-8 bytes
    // therefore fixes the whole key, while a 10-byte one takes its last 14 key bytes from the
    // appended string. Fewer than 24 bytes in total throws InvalidKeyException.
    byte[] bytes = strToByteArray(keyString + "REPLACE-WITH-KEY-STRING");
    DESedeKeySpec pass = new DESedeKeySpec(bytes);

    SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
    return skf.generateSecret(pass);
  }

  private static byte[] strToByteArray(String str) {
    Charset conversionCharset = Charset.forName("UTF-8");
    // The encoded buffer's limit is the number of bytes produced, so the array is sized exactly.
    ByteBuffer bf8 = conversionCharset.encode(str);

    byte[] ba = new byte[bf8.limit()];
    bf8.get(ba);
    return ba;
  }

  private static String byteArrayToString(byte[] ba) {
    Charset conversionCharset = Charset.forName("UTF-8");
    ByteBuffer bf8 = ByteBuffer.wrap(ba);
    return conversionCharset.decode(bf8).toString();
  }

  public static char[] loadPasswordKeyFile(File keyFile) throws IOException, GeneralSecurityException {
    if (!keyFile.exists()) {
      generatePasswordKeyFile(keyFile);
    }
    FileInputStream fis = null;
    String keyString = null;
    try {
      fis = new FileInputStream(keyFile);
      byte[] buffer = new byte[1024];
      int read = 0;
      int n = 0;
      // Each read fills the buffer from offset read onward, and read accumulates the total bytes
      // until end of stream.
      while ((n = fis.read(buffer, read, buffer.length - read)) != -1) {
        read += n;
      }
      byte[] key_buffer = new byte[read];
      System.arraycopy(buffer, 0, key_buffer, 0, read);
      // The file holds hex ciphertext, so decoding its bytes as UTF-8 yields the hex string that
      // decrypt expects.
      String encString = byteArrayToString(key_buffer);
      keyString = decrypt(encString);
      encString = null;
    }
    finally {
      CommonFileUtil.close(fis);
    }

    if (keyString != null) {
      return keyString.toCharArray();
    }
    return null;
  }

  public static void generatePasswordKeyFile(File keyfile)
    throws IOException, GeneralSecurityException
  {
    if (keyfile.exists()) {
      return;
    }

    // Parent directories are created first so the FileOutputStream below can create the file.
    CommonFileUtil.mkdirsWithWarning(keyfile.getParentFile(), 493);

    UUID key = UUID.randomUUID();

    String encString = encrypt(key.toString());
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(keyfile);
      // getBytes uses the platform charset, but the hex text is plain ASCII, so the UTF-8 decode
      // in loadPasswordKeyFile reads it back unchanged.
      fos.write(encString.getBytes());
    } finally {
      CommonFileUtil.close(fos);
      // Runs even if the write failed, so any file left behind still gets permissions 384 (octal
      // 0600) when native file support is enabled.
      if ((keyfile.exists()) && (NativeFile.isEnabled())) {
        NativeFile n = new NativeFile(keyfile);
        n.setPermissions(384);
      }
    }

    key = null;
    encString = null;
  }
}
