package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@SuppressWarnings("all")
public class FastMode implements Serializable
{

  /**
   * The value, unit and max-count attributes are primitives or required. The primitives default to
   * 0 when unset, so a missing attribute looks like an explicit 0.
   */
  @XmlAttribute(name = "value", required = true)
  protected long value;
  @XmlAttribute(name = "unit", required = true)
  protected CollectorIntervalUnits_v1_5 unit;
  /**
   * Bounded by the int range. Nothing here checks for a negative number.
   */
  @XmlAttribute(name = "max-count", required = true)
  protected int maxCount;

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

  /**
   * Gets the value of the maxCount property.
   * 
   */
  public int getMaxCount() {
    return maxCount;
  }

  /**
   * Sets the value of the maxCount property.
   * 
   */
  public void setMaxCount(int value) {
    this.maxCount = value;
  }

}
