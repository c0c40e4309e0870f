package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for NumericPropertyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="NumericPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/config/1.0.0}AbstractPropertyType">
 *       &lt;attribute name="gtEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="equalZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="notEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="ltEqualZero" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumericPropertyType", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
@XmlSeeAlso( { IntegerProperty_v1_0.class, FloatProperty_v1_0.class })
public abstract class NumericPropertyType_v1_0 extends AbstractPropertyType_v1_0 implements Serializable {

  // Each constraint flag is stored as a wrapper and is null when absent. The flags are
  // independent, so nothing here stops contradictory combinations such as equalZero together with
  // notEqualZero.
  @XmlAttribute(name = "gtEqualZero")
  protected Boolean         gtEqualZero;
  @XmlAttribute(name = "equalZero")
  protected Boolean         equalZero;
  @XmlAttribute(name = "notEqualZero")
  protected Boolean         notEqualZero;
  @XmlAttribute(name = "ltEqualZero")
  protected Boolean         ltEqualZero;
  // This field is declared separately from the encrypted field in CharacterPropertyType. The two
  // classes are siblings under AbstractPropertyType and share no field.
  @XmlAttribute(name = "encrypted")
  protected Boolean         encrypted;

  /**
   * Gets the value of the gtEqualZero property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isGtEqualZero() {
    // A missing gtEqualZero attribute reads as false, the schema default.
    if ( gtEqualZero == null ) {
      return false;
    } else {
      return gtEqualZero;
    }
  }

  /**
   * Sets the value of the gtEqualZero property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setGtEqualZero(Boolean value) {
    this.gtEqualZero = value;
  }

  /**
   * Gets the value of the equalZero property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isEqualZero() {
    // A missing equalZero attribute reads as false, the schema default.
    if ( equalZero == null ) {
      return false;
    } else {
      return equalZero;
    }
  }

  /**
   * Sets the value of the equalZero property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setEqualZero(Boolean value) {
    this.equalZero = value;
  }

  /**
   * Gets the value of the notEqualZero property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isNotEqualZero() {
    // A missing notEqualZero attribute reads as false, the schema default.
    if ( notEqualZero == null ) {
      return false;
    } else {
      return notEqualZero;
    }
  }

  /**
   * Sets the value of the notEqualZero property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setNotEqualZero(Boolean value) {
    this.notEqualZero = value;
  }

  /**
   * Gets the value of the ltEqualZero property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isLtEqualZero() {
    // A missing ltEqualZero attribute reads as false, the schema default.
    if ( ltEqualZero == null ) {
      return false;
    } else {
      return ltEqualZero;
    }
  }

  /**
   * Sets the value of the ltEqualZero property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setLtEqualZero(Boolean value) {
    this.ltEqualZero = value;
  }

  /**
   * Gets the value of the encrypted property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isEncrypted() {
    // A missing encrypted attribute reads as false, the schema default.
    if ( encrypted == null ) {
      return false;
    } else {
      return encrypted;
    }
  }

  /**
   * Sets the value of the encrypted property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setEncrypted(Boolean value) {
    this.encrypted = value;
  }

}
