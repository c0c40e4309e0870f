/*
 * Describes one named table inside an FDKSchema_v1_6: a required name attribute plus an ordered
 * list of field child elements, each bound to an FDKTableField. Callers fill the list through the
 * getter, because the class has no setter for it.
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
@XmlType(name="FDKTable", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"field"})
public class FDKTable_v1_6
  implements Serializable
{
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6", required=true)
  protected List<FDKTableField> field;
  @XmlAttribute(name="name", required=true)
  protected String name;
  
  // Returns the same live list on every call, creating it on first use so unmarshalling and
  // callers never see null.
  public List<FDKTableField> getField()
  {
    if (this.field == null) {
      this.field = new ArrayList();
    }
    return this.field;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
}
