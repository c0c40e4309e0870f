/*
 * Holds the optional JVM settings of a manifest: an ordered list of jvmarg child elements plus two
 * optional flags. Both flags are stored as nullable Booleans, and their getters map absence to
 * true, so an empty jvm-config element turns both on.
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
@XmlType(name="JvmConfig", namespace="urn:X-quest.com:glue/agent/manifest/1.6", propOrder={"jvmarg"})
public class JvmConfig_v1_6
  implements Serializable
{
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6", required=true)
  protected List<Jvmarg> jvmarg;
  // Null when the attribute is absent; the getter then reports true, unlike the agent flags that
  // default to false.
  @XmlAttribute(name="remote-managed")
  protected Boolean remoteManaged;
  @XmlAttribute(name="ipv6")
  protected Boolean ipv6;
  
  public List<Jvmarg> getJvmarg()
  {
    if (this.jvmarg == null) {
      this.jvmarg = new ArrayList();
    }
    return this.jvmarg;
  }
  
  // Returns true unless the attribute is explicitly false.
  public boolean isRemoteManaged()
  {
    if (this.remoteManaged == null) {
      return true;
    }
    return this.remoteManaged.booleanValue();
  }
  
  public void setRemoteManaged(Boolean value)
  {
    this.remoteManaged = value;
  }
  
  // Same default as remote-managed: absent or null means true.
  public boolean isIpv6()
  {
    if (this.ipv6 == null) {
      return true;
    }
    return this.ipv6.booleanValue();
  }
  
  public void setIpv6(Boolean value)
  {
    this.ipv6 = value;
  }
}
