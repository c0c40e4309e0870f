/*
 * Carries the attributes for one key exchange on a keychain: the keychain UUID, the key text and
 * its algorithm, a hash value with its algorithm, and the key type. Only hash-algorithm is
 * optional, and its getter supplies a default.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.CryptoKeyType;
import com.raldaro.glue.messages.IKeyExchangeType;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "KeyExchangeType", namespace = "urn:X-quest.com:glue/messages/4")
public class KeyExchangeType_v4 implements Serializable, IKeyExchangeType {

  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
  @XmlAttribute(name = "keychain-id", required = true)
  protected UUID keychainId;

  /**
   * key and hash-value hold the exact attribute strings; nothing here encodes or checks them.
   */
  @XmlAttribute(name = "key", required = true)
  protected String key;

  @XmlAttribute(name = "key-algorithm", required = true)
  protected String keyAlgorithm;

  @XmlAttribute(name = "hash-value", required = true)
  protected String hashValue;

  @XmlAttribute(name = "hash-algorithm")
  protected String hashAlgorithm;

  /**
   * Adapter2 converts between CryptoKeyType and attribute text, so the XML holds text while Java
   * code works with the enum value.
   */
  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v4.Adapter2.class)
  @XmlAttribute(name = "type", required = true)
  protected CryptoKeyType type;

  public UUID getKeychainId() {
    return this.keychainId;
  }

  public void setKeychainId(UUID value) {
    this.keychainId = value;
  }

  public String getKey() {
    return this.key;
  }

  public void setKey(String value) {
    this.key = value;
  }

  public String getKeyAlgorithm() {
    return this.keyAlgorithm;
  }

  public void setKeyAlgorithm(String value) {
    this.keyAlgorithm = value;
  }

  public String getHashValue() {
    return this.hashValue;
  }

  public void setHashValue(String value) {
    this.hashValue = value;
  }

  public String getHashAlgorithm() {
    // An absent hash-algorithm reads as SHA-256, but the field itself stays null. Marshalling an
    // object whose hash algorithm was never set therefore writes no hash-algorithm attribute.
    if(this.hashAlgorithm == null) {
      return "SHA-256";
    }
    return this.hashAlgorithm;
  }

  public void setHashAlgorithm(String value) {
    this.hashAlgorithm = value;
  }

  public CryptoKeyType getType() {
    return this.type;
  }

  public void setType(CryptoKeyType value) {
    this.type = value;
  }
}
