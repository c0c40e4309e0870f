/*
 * Agent subclass for the simulator-agent element, adding three required string attributes:
 * package, type and dataSubmitter. The values are stored exactly as read, with no checks applied.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="SimulatorAgent", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
public class SimulatorAgent_v1_6
  extends Agent_v1_6
  implements Serializable
{
  /**
   * Named with a leading underscore because package is a Java keyword; the XML attribute name is
   * still package.
   */
  @XmlAttribute(name="package", required=true)
  protected String _package;
  @XmlAttribute(name="type", required=true)
  protected String type;
  @XmlAttribute(name="dataSubmitter", required=true)
  protected String dataSubmitter;
  
  public String getPackage()
  {
    return this._package;
  }
  
  public void setPackage(String value)
  {
    this._package = value;
  }
  
  public String getType()
  {
    return this.type;
  }
  
  public void setType(String value)
  {
    this.type = value;
  }
  
  public String getDataSubmitter()
  {
    return this.dataSubmitter;
  }
  
  public void setDataSubmitter(String value)
  {
    this.dataSubmitter = value;
  }
}
