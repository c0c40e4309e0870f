package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IntegerProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="IntegerProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/config/1.0.0}NumericPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IntegerProperty", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
public class IntegerProperty_v1_0 extends NumericPropertyType_v1_0 implements Serializable {

  /**
   * BigInteger matches xs:integer, which has no size limit. Null means no default was given.
   */
  @XmlAttribute(name = "default")
  protected BigInteger       _default;

  /**
   * Gets the value of the default property.
   *
   * @return possible object is
   *         {@link BigInteger }
   */
  public BigInteger getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   *
   * @param value allowed object is
   *          {@link BigInteger }
   */
  public void setDefault(BigInteger value) {
    this._default = value;
  }

}
