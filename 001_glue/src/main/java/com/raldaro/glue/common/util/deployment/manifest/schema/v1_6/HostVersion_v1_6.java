/*
 * States the host version an agent manifest needs: a required min attribute plus optional exclude
 * child elements, each naming one version through an Exclude object. The strings are stored as
 * read; no comparison or parsing of versions happens here.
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
@XmlType(name="HostVersion", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"exclude"})
public class HostVersion_v1_6
  implements Serializable
{
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6")
  protected List<Exclude> exclude;
  // Kept as a raw string, so any ordering or format rules for versions belong to the code that
  // reads it.
  @XmlAttribute(name="min", required=true)
  protected String min;
  
  // Lazily created live list; absent exclude elements leave it empty rather than null.
  public List<Exclude> getExclude()
  {
    if (this.exclude == null) {
      this.exclude = new ArrayList();
    }
    return this.exclude;
  }
  
  public String getMin()
  {
    return this.min;
  }
  
  public void setMin(String value)
  {
    this.min = value;
  }
}
