/*
 * Holds the manifest's agents as one ordered list whose entries may be any of the four agent
 * subclasses. The XML element name of each entry selects the Java class on unmarshal, and the
 * runtime class selects the element name on marshal.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Agents", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"list"})
public class Agents_v1_6
  implements Serializable
{
  // Mapping example: a fogbank-agent element yields a JFogbankAgent_v1_6, while a plain agent
  // element yields an FglAMAgent_v1_6; mixed entries keep their document order.
  @XmlElements({@javax.xml.bind.annotation.XmlElement(name="agent", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=FglAMAgent_v1_6.class), @javax.xml.bind.annotation.XmlElement(name="fogbank-agent", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=JFogbankAgent_v1_6.class), @javax.xml.bind.annotation.XmlElement(name="simulator-agent", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=SimulatorAgent_v1_6.class), @javax.xml.bind.annotation.XmlElement(name="collector-agent", namespace="urn:X-quest.com:glue/agent/manifest/1.6", type=JCollectorAgent_v1_6.class)})
  protected List<Agent_v1_6> list;
  
  // Creates the list on first use and returns the live list, so callers add agents to it directly,
  // since there is no setter.
  public List<Agent_v1_6> getList()
  {
    if (this.list == null) {
      this.list = new ArrayList();
    }
    return this.list;
  }
}
