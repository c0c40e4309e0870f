/*
 * Describes one field of a unit conversion table: required name and units strings and a required
 * type held as a ConversionType_v1_6. It has an anonymous XML type, so it is bound through the
 * field list of UnitConversion_v1_6.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="")
public class UnitConversionField
  implements Serializable
{
  @XmlAttribute(name="name", required=true)
  protected String name;
  /**
   * The XML attribute text is converted to ConversionType_v1_6 by JAXB; the getter returns
   * whatever was bound, or null if nothing was.
   */
  @XmlAttribute(name="type", required=true)
  protected ConversionType_v1_6 type;
  @XmlAttribute(name="units", required=true)
  protected String units;
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
  
  public ConversionType_v1_6 getType()
  {
    return this.type;
  }
  
  public void setType(ConversionType_v1_6 value)
  {
    this.type = value;
  }
  
  public String getUnits()
  {
    return this.units;
  }
  
  public void setUnits(String value)
  {
    this.units = value;
  }
}
