package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Maps the "FloatProperty" type of the 1.5 namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@SuppressWarnings("all")
public class FloatProperty_v1_5
  extends NumericPropertyType_v1_5
  implements Serializable
{

  /**
   * Optional attribute. It stays null when absent, and getDefault returns that null.
   */
  @XmlAttribute(name = "default")
  protected Float _default;

  /**
   * Gets the value of the default property.
   * 
   * @return
   *     possible object is
   *     {@link Float }
   *     
   */
  public Float getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   * 
   * @param value
   *     allowed object is
   *     {@link Float }
   *     
   */
  public void setDefault(Float value) {
    this._default = value;
  }

}
