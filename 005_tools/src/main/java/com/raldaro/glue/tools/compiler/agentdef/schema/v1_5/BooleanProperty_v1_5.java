package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Bound by field access, so JAXB reads and writes the field directly. It maps the
 * "BooleanProperty" type of the 1.5 agent definition namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
@SuppressWarnings("all")
public class BooleanProperty_v1_5
  extends SelectPropertyType_v1_5
  implements Serializable
{

  /**
   * Optional attribute. It stays null when "default" is absent, and isDefault passes that null
   * through unchanged.
   */
  @XmlAttribute(name = "default")
  protected Boolean _default;

  /**
   * Gets the value of the default property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public Boolean isDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setDefault(Boolean value) {
    this._default = value;
  }

}
