/*
 * Agent subclass for the fogbank-agent element. It carries a required executable attribute, an
 * optional elevatePermissions flag and a mixed, ordered list of schedule, units and schema
 * children. The list holds the three child types under their common Serializable type, so readers
 * must test each entry's class to tell them apart.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="JFogbankAgent", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"scheduleOrSchemaOrUnits"})
public class JFogbankAgent_v1_6
  extends Agent_v1_6
  implements Serializable
{
  // Element name picks the class: schedule becomes SPIDSchedule_v1_6, units becomes
  // UnitConversion_v1_6, schema becomes FDKSchema_v1_6; document order is preserved across all
  // three kinds.
  @XmlElements({@javax.xml.bind.annotation.XmlElement(name="schedule", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=SPIDSchedule_v1_6.class), @javax.xml.bind.annotation.XmlElement(name="units", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=UnitConversion_v1_6.class), @javax.xml.bind.annotation.XmlElement(name="schema", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=FDKSchema_v1_6.class)})
  protected List<Serializable> scheduleOrSchemaOrUnits;
  @XmlAttribute(name="executable", required=true)
  @XmlSchemaType(name="anySimpleType")
  protected String executable;
  // A nullable Boolean, so an absent attribute can be told apart from an explicit false and is
  // omitted again on marshal.
  @XmlAttribute(name="elevatePermissions")
  protected Boolean elevatePermissions;
  
  public List<Serializable> getScheduleOrSchemaOrUnits()
  {
    if (this.scheduleOrSchemaOrUnits == null) {
      this.scheduleOrSchemaOrUnits = new ArrayList();
    }
    return this.scheduleOrSchemaOrUnits;
  }
  
  public String getExecutable()
  {
    return this.executable;
  }
  
  public void setExecutable(String value)
  {
    this.executable = value;
  }
  
  // Treats an absent attribute as false; only an explicit true enables it.
  public boolean isElevatePermissions()
  {
    if (this.elevatePermissions == null) {
      return false;
    }
    return this.elevatePermissions.booleanValue();
  }
  
  // Passing null restores the absent state, so the getter falls back to false.
  public void setElevatePermissions(Boolean value)
  {
    this.elevatePermissions = value;
  }
}
