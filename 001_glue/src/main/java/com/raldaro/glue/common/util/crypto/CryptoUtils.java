/*
 * Key helpers for key exchange records. validateKeyHash decodes a record's hex key and hex hash
 * value and hashes the key with the record's named algorithm. It compares the two digests with
 * MessageDigest.isEqual and returns false, after logging, on a mismatch or any error. restoreKey
 * rebuilds a Key from algorithm, format and encoded bytes. It wraps them in a KeyRep and
 * round-trips it through Java serialization, and the requested key class decides which KeyRep type
 * is used.
 */
package com.raldaro.glue.common.util.crypto;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.Hex;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyRep;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.SecretKey;

public class CryptoUtils
{
  private static final LogCategory CAT = LogCategory.getInstance(CryptoUtils.class);

  public static boolean validateKeyHash(IKeyExchangeType type)
  {
    try
    {
      // Any failure, such as an unknown algorithm or malformed hex, is caught below and reported
      // as a mismatch, so callers only ever see true or false.
      MessageDigest digest = MessageDigest.getInstance(type.getHashAlgorithm());

      byte[] key = Hex.dehexify(type.getKey());

      if (MessageDigest.isEqual(Hex.dehexify(type.getHashValue()), digest.digest(key)))
      {
        return true;
      }
      // The log entry carries the keychain id, the type value and the algorithm, not the key or
      // hash.
      CAT.log("failedToCompareKeyHash", new Object[] { type.getKeychainId(), type.getType().getValue(), type.getHashAlgorithm() });
    }
    catch (Exception e)
    {
      CAT.log("failedToCompareKeyHash", new Object[] { type.getKeychainId(), type.getType().getValue(), type.getHashAlgorithm() }, e);
    }

    return false;
  }

  public static <T extends Key> T restoreKey(String algorithm, String format, byte[] encoded, Class<T> keyType)
    throws Exception
  {
    KeyRep.Type type;
    // Checks run in public, private, secret order. The encoding must suit the chosen KeyRep type:
    // X.509 format for PUBLIC, PKCS#8 for PRIVATE and RAW for SECRET.
    if (PublicKey.class.isAssignableFrom(keyType))
      type = KeyRep.Type.PUBLIC;
    else if (PrivateKey.class.isAssignableFrom(keyType))
      type = KeyRep.Type.PRIVATE;
    else if (SecretKey.class.isAssignableFrom(keyType)) {
      type = KeyRep.Type.SECRET;
    }
    else
    {
      throw new IOException("Unknown Key type: " + keyType.getName());
    }

    KeyRep keyRep = new KeyRep(type, algorithm, format, encoded);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // Serializing and reading back the KeyRep makes it resolve to a concrete Key
    ObjectOutputStream oos = null;
    ByteArrayInputStream bais = null;
    ObjectInputStream ois = null;
    try {
      oos = new ObjectOutputStream(baos);
      oos.writeObject(keyRep);

      bais = new ByteArrayInputStream(baos.toByteArray());
      ois = new ObjectInputStream(bais);

      // During deserialization KeyRep.readResolve substitutes a real key built by the key factory
      // for the algorithm, so this yields a Key rather than the KeyRep.
      Object key = ois.readObject();
      if (!(key instanceof Key)) {
        throw new IOException("Failed to restore key: " + algorithm + " " + type);
      }

      // Throws ClassCastException if the resolved key does not implement the requested keyType.
      return keyType.cast(key);
    } finally {
      // Runs on success and on failure, so all four streams are released either way.
      CommonFileUtil.close(oos);
      CommonFileUtil.close(baos);
      CommonFileUtil.close(ois);
      CommonFileUtil.close(bais);
    }
  }
}
