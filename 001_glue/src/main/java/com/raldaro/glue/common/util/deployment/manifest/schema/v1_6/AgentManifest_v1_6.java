/*
 * Maps the root agent-manifest XML element to a Java object through JAXB field access, so the
 * getters and setters carry no binding logic. The three child elements are the host version
 * requirement, an optional JVM configuration and the agent list, and they marshal in the order
 * fixed by propOrder. The remaining scalars travel as attributes on the root element. The one
 * getter that adds logic is the out-of-process default.
 */
package com.raldaro.glue.common.util.deployment.manifest.schema.v1_6;

import com.raldaro.glue.common.schema.v1_5.OutOfProcessType_v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the child order to version, jvm-config, agents; adding a new element field means
 * adding it here too or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"version","jvmConfig","agents"})
@XmlRootElement(name="agent-manifest", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
public class AgentManifest_v1_6
  implements Serializable
{
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6", required=true)
  protected HostVersion_v1_6 version;
  @XmlElement(name="jvm-config", namespace="urn:X-quest.com:glue/agent/manifest/1.6")
  protected JvmConfig_v1_6 jvmConfig;
  @XmlElement(namespace="urn:X-quest.com:glue/agent/manifest/1.6", required=true)
  protected Agents_v1_6 agents;
  @XmlAttribute(name="build-id", required=true)
  protected String buildId;
  @XmlAttribute(name="name", required=true)
  @XmlSchemaType(name="anySimpleType")
  protected String name;
  @XmlAttribute(name="ver", required=true)
  protected String ver;
  // Left null when the attribute is absent, which lets the getter substitute a default rather than
  // storing one.
  @XmlAttribute(name="out-of-process")
  protected OutOfProcessType_v1_5 outOfProcess;
  @XmlAttribute(name="config-namespace")
  protected String configNamespace;
  // A primitive, so a document that omits this attribute unmarshals as false even though the
  // schema marks it required.
  @XmlAttribute(name="allow-asynchronous-access", required=true)
  protected boolean allowAsynchronousAccess;
  
  public HostVersion_v1_6 getVersion()
  {
    return this.version;
  }
  
  public void setVersion(HostVersion_v1_6 value)
  {
    this.version = value;
  }
  
  public JvmConfig_v1_6 getJvmConfig()
  {
    return this.jvmConfig;
  }
  
  public void setJvmConfig(JvmConfig_v1_6 value)
  {
    this.jvmConfig = value;
  }
  
  public Agents_v1_6 getAgents()
  {
    return this.agents;
  }
  
  public void setAgents(Agents_v1_6 value)
  {
    this.agents = value;
  }
  
  public String getBuildId()
  {
    return this.buildId;
  }
  
  public void setBuildId(String value)
  {
    this.buildId = value;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  public void setName(String value)
  {
    this.name = value;
  }
  
  public String getVer()
  {
    return this.ver;
  }
  
  public void setVer(String value)
  {
    this.ver = value;
  }
  
  // Returns DISABLED when the attribute was absent or set to null, so callers never see null here;
  // the field itself stays null, and marshalling then omits the attribute.
  public OutOfProcessType_v1_5 getOutOfProcess()
  {
    if (this.outOfProcess == null) {
      return OutOfProcessType_v1_5.DISABLED;
    }
    return this.outOfProcess;
  }
  
  public void setOutOfProcess(OutOfProcessType_v1_5 value)
  {
    this.outOfProcess = value;
  }
  
  public String getConfigNamespace()
  {
    return this.configNamespace;
  }
  
  public void setConfigNamespace(String value)
  {
    this.configNamespace = value;
  }
  
  public boolean isAllowAsynchronousAccess()
  {
    return this.allowAsynchronousAccess;
  }
  
  public void setAllowAsynchronousAccess(boolean value)
  {
    this.allowAsynchronousAccess = value;
  }
}
