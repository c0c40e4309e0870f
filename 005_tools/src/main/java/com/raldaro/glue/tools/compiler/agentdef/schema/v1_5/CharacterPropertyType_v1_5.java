package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CharacterPropertyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    // Lists the concrete subclasses so the JAXB context knows them. Unmarshalling needs these to
    // build instances of this abstract type.
    SecondaryASP_v1_5 .class,
    StringProperty_v1_5 .class
})
@SuppressWarnings("all")
public abstract class CharacterPropertyType_v1_5
  extends AbstractPropertyType_v1_5
  implements Serializable
{

  // Required in the schema. BigInteger keeps any xs:integer value without overflow, and the field
  // is still null until it is set or unmarshalled.
  @XmlAttribute(name = "size", required = true)
  protected BigInteger size;
  // Optional attribute. Null means absent, which isEncrypted reports as false.
  @XmlAttribute(name = "encrypted")
  protected Boolean encrypted;

  /**
   * Gets the value of the size property.
   * 
   * @return
   *     possible object is
   *     {@link BigInteger }
   *     
   */
  public BigInteger getSize() {
    return size;
  }

  /**
   * Sets the value of the size property.
   * 
   * @param value
   *     allowed object is
   *     {@link BigInteger }
   *     
   */
  public void setSize(BigInteger value) {
    this.size = value;
  }

  /**
   * Gets the value of the encrypted property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isEncrypted() {
    // An absent attribute reads as false. The stored null is kept, so marshalling still omits the
    // attribute.
    if (encrypted == null) {
      return false;
    } else {
      return encrypted;
    }
  }

  /**
   * Sets the value of the encrypted property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setEncrypted(Boolean value) {
    this.encrypted = value;
  }

}
