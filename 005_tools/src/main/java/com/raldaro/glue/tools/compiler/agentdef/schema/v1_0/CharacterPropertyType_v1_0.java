package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CharacterPropertyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="CharacterPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/config/1.0.0}AbstractPropertyType">
 *       &lt;attribute name="size" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
@XmlSeeAlso( { SecondaryASP_v1_0.class, StringProperty_v1_0.class })
public abstract class CharacterPropertyType_v1_0 extends AbstractPropertyType_v1_0 implements Serializable {

  // The schema restricts size to nonNegativeInteger, but the setter does not check it. A negative
  // value is only rejected when the document is validated against the schema.
  @XmlAttribute(name = "size", required = true)
  protected BigInteger         size;
  @XmlAttribute(name = "encrypted")
  protected Boolean            encrypted;

  /**
   * Gets the value of the size property.
   *
   * @return possible object is
   *         {@link BigInteger }
   */
  public BigInteger getSize() {
    return size;
  }

  /**
   * Sets the value of the size property.
   *
   * @param value allowed object is
   *          {@link BigInteger }
   */
  public void setSize(BigInteger value) {
    this.size = value;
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
