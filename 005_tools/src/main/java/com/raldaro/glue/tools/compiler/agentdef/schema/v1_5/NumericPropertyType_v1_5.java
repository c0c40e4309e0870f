package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Abstract base for the integer and float properties, bound by field access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@XmlSeeAlso({
    // These subclasses must be listed so JAXB can create them wherever this type is expected.
    IntegerProperty_v1_5 .class,
    FloatProperty_v1_5 .class
})
@SuppressWarnings("all")
public abstract class NumericPropertyType_v1_5
  extends AbstractPropertyType_v1_5
  implements Serializable
{

  // These are four separate, independent flags. Nothing here stops conflicting settings, such as
  // equalZero and notEqualZero both being true.
  @XmlAttribute(name = "gtEqualZero")
  protected Boolean gtEqualZero;
  @XmlAttribute(name = "equalZero")
  protected Boolean equalZero;
  @XmlAttribute(name = "notEqualZero")
  protected Boolean notEqualZero;
  @XmlAttribute(name = "ltEqualZero")
  protected Boolean ltEqualZero;
  // Its own copy of the encrypted flag, separate from the one on CharacterPropertyType_v1_5,
  // because the two share no common base that holds it.
  @XmlAttribute(name = "encrypted")
  protected Boolean encrypted;

  /**
   * Gets the value of the gtEqualZero property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isGtEqualZero() {
    // Every flag getter maps an absent attribute (null) to false. It does not store that false
    // back, so a null stays omitted on output.
    if (gtEqualZero == null) {
      return false;
    } else {
      return gtEqualZero;
    }
  }

  /**
   * Sets the value of the gtEqualZero property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setGtEqualZero(Boolean value) {
    this.gtEqualZero = value;
  }

  /**
   * Gets the value of the equalZero property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isEqualZero() {
    if (equalZero == null) {
      return false;
    } else {
      return equalZero;
    }
  }

  /**
   * Sets the value of the equalZero property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setEqualZero(Boolean value) {
    this.equalZero = value;
  }

  /**
   * Gets the value of the notEqualZero property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isNotEqualZero() {
    if (notEqualZero == null) {
      return false;
    } else {
      return notEqualZero;
    }
  }

  /**
   * Sets the value of the notEqualZero property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setNotEqualZero(Boolean value) {
    this.notEqualZero = value;
  }

  /**
   * Gets the value of the ltEqualZero property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isLtEqualZero() {
    if (ltEqualZero == null) {
      return false;
    } else {
      return ltEqualZero;
    }
  }

  /**
   * Sets the value of the ltEqualZero property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setLtEqualZero(Boolean value) {
    this.ltEqualZero = value;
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
