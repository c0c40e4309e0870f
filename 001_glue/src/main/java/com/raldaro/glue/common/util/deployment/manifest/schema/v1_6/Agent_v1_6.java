/*
 * Abstract base for every agent entry in the manifest, holding the name attribute that all its
 * subclasses share. @XmlSeeAlso adds the four listed subclasses to any JAXB context built from
 * this class, which is needed for the polymorphic agent list to bind them.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Agent", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
@XmlSeeAlso({FglAMAgent_v1_6.class, SimulatorAgent_v1_6.class, JFogbankAgent_v1_6.class, JCollectorAgent_v1_6.class})
public abstract class Agent_v1_6
  implements Serializable
{
  @XmlAttribute(name="name", required=true)
  @XmlSchemaType(name="anySimpleType")
  protected String name;
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
}
