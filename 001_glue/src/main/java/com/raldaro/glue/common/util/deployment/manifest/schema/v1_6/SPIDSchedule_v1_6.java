/*
 * Describes one schedule entry of a fogbank agent: a required tableName attribute and an optional
 * scheduleQuery attribute, both kept as plain strings.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="SPIDSchedule", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
public class SPIDSchedule_v1_6
  implements Serializable
{
  @XmlAttribute(name="tableName", required=true)
  protected String tableName;
  /**
   * Optional, and unlike the boolean flags elsewhere it has no default, so the getter returns null
   * when the attribute is absent.
   */
  @XmlAttribute(name="scheduleQuery")
  protected String scheduleQuery;
  
  public String getTableName()
  {
    return this.tableName;
  }
  
  public void setTableName(String value)
  {
    this.tableName = value;
  }
  
  public String getScheduleQuery()
  {
    return this.scheduleQuery;
  }
  
  public void setScheduleQuery(String value)
  {
    this.scheduleQuery = value;
  }
}
