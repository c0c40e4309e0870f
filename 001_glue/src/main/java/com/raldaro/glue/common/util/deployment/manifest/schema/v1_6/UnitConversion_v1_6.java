/*
 * Describes the unit conversions for one table of a fogbank agent: a required tableName attribute
 * and an ordered list of field child elements, each a UnitConversionField.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="UnitConversion", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"field"})
public class UnitConversion_v1_6
  implements Serializable
{
  // Not marked required, unlike the field list of FDKTable_v1_6, so a units element with no fields
  // is acceptable.
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6")
  protected List<UnitConversionField> field;
  @XmlAttribute(name="tableName", required=true)
  protected String tableName;
  
  // Creates the list on first use and returns the live list for callers to fill.
  public List<UnitConversionField> getField()
  {
    if (this.field == null) {
      this.field = new ArrayList();
    }
    return this.field;
  }
  
  public String getTableName()
  {
    return this.tableName;
  }
  
  public void setTableName(String value)
  {
    this.tableName = value;
  }
}
