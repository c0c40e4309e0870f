/*
 * Holds one excluded version string for a host version requirement; its anonymous XML type means
 * it is bound through the element that contains it, such as the exclude list in HostVersion_v1_6.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="")
public class Exclude
  implements Serializable
{
  @XmlAttribute(name="version", required=true)
  protected String version;
  
  public String getVersion()
  {
    return this.version;
  }
  
  public void setVersion(String value)
  {
    this.version = value;
  }
}
