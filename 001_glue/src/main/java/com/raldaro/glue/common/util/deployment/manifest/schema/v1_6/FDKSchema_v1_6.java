/*
 * Groups the table definitions of an agent's schema element into one ordered list of FDKTable_v1_6
 * entries, each written as a table child element.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="FDKSchema", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"table"})
public class FDKSchema_v1_6
  implements Serializable
{
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6", required=true)
  protected List<FDKTable_v1_6> table;
  
  // Lazily creates and returns the live list; it is marked required, but an empty list simply
  // marshals with no table children.
  public List<FDKTable_v1_6> getTable()
  {
    if (this.table == null) {
      this.table = new ArrayList();
    }
    return this.table;
  }
}
