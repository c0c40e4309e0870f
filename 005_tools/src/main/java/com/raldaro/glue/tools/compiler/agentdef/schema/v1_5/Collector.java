package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "fastMode"
})
@SuppressWarnings("all")
public class Collector implements Serializable
{

  // Optional child element that stays null when "fast-mode" is absent. In the property order it
  // comes before the attributes, which have no order.
  @XmlElement(name = "fast-mode", namespace = "urn:X-quest.com:glue/agent/definition/1.5")
  protected FastMode fastMode;
  @XmlAttribute(name = "name", required = true)
  protected String name;
  @XmlAttribute(name = "method-name", required = true)
  protected String methodName;
  // The attribute is required, but as a primitive long it reads 0 until it is set or unmarshalled.
  // A missing value cannot be told apart from an explicit 0.
  @XmlAttribute(name = "value", required = true)
  protected long value;
  // The interval is read as value together with unit. The value alone has no meaning.
  @XmlAttribute(name = "unit", required = true)
  protected CollectorIntervalUnits_v1_5 unit;

  /**
   * Gets the value of the fastMode property.
   * 
   * @return
   *     possible object is
   *     {@link FastMode }
   *     
   */
  public FastMode getFastMode() {
    return fastMode;
  }

  /**
   * Sets the value of the fastMode property.
   * 
   * @param value
   *     allowed object is
   *     {@link FastMode }
   *     
   */
  public void setFastMode(FastMode value) {
    this.fastMode = value;
  }

  /**
   * Gets the value of the name property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the methodName property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * Sets the value of the methodName property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setMethodName(String value) {
    this.methodName = value;
  }

  /**
   * Gets the value of the value property.
   * 
   */
  public long getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   * 
   */
  public void setValue(long value) {
    this.value = value;
  }

  /**
   * Gets the value of the unit property.
   * 
   * @return
   *     possible object is
   *     {@link CollectorIntervalUnits_v1_5 }
   *     
   */
  public CollectorIntervalUnits_v1_5 getUnit() {
    return unit;
  }

  /**
   * Sets the value of the unit property.
   * 
   * @param value
   *     allowed object is
   *     {@link CollectorIntervalUnits_v1_5 }
   *     
   */
  public void setUnit(CollectorIntervalUnits_v1_5 value) {
    this.unit = value;
  }

}
