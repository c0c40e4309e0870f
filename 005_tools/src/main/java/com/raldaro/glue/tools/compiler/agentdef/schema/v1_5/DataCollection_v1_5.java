package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataCollection complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataCollection", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "collector"
})
@SuppressWarnings("all")
public class DataCollection_v1_5 implements Serializable
{

  // The schema requires at least one collector. An empty list is still allowed here and only fails
  // validation against the schema.
  @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
  protected List<Collector> collector;

  /**
   * Gets the value of the collector property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the collector property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getCollector().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Collector }
   * 
   * 
   */
  public List<Collector> getCollector() {
    // Created lazily and never null. Changes to the returned list write straight into this object.
    if (collector == null) {
      collector = new ArrayList<Collector>();
    }
    return this.collector;
  }

}
