package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BooleanProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="BooleanProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/config/1.0.0}SelectPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
public class BooleanProperty_v1_0 extends SelectPropertyType_v1_0 implements Serializable {

  /**
   * The field is prefixed with an underscore because "default" is a Java keyword. There is no
   * schema default, so null means unset.
   */
  @XmlAttribute(name = "default")
  protected Boolean           _default;

  /**
   * Gets the value of the default property.
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public Boolean isDefault() {
    // Unlike the other boolean getters, this returns the Boolean wrapper and may be null. No false
    // fallback is applied.
    return _default;
  }

  /**
   * Sets the value of the default property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setDefault(Boolean value) {
    this._default = value;
  }

}
