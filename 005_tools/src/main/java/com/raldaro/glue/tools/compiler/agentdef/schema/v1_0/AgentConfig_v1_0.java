package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}host-version"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}sample-types" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}agent" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ver" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="secure" type="{http://www.w3.org/2001/XMLSchema}boolean" default="true" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hostVersion", "sampleTypes", "agent" })
@XmlRootElement(name = "agent-config", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
public class AgentConfig_v1_0 implements Serializable {

  // Every element and named type in this package is bound to this namespace. Changing it breaks
  // unmarshalling of every existing document written against it.
  public static final String SCHEMA_NAMESPACE      = "urn:X-quest.com:glue/agent/config/1.0.0";

  @XmlElement(name = "host-version", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, required = true)
  protected HostVersion_v1_0      hostVersion;
  @XmlElement(name = "sample-types", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
  protected SampleTypes_v1_0      sampleTypes;
  // No element name is given, so the Java field name "agent" is used as the element name. Renaming
  // the field would change the XML element it binds to.
  @XmlElement(namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, required = true)
  protected List<Agent_v1_0>      agent;
  @XmlAttribute(name = "name", required = true)
  protected String                name;
  @XmlAttribute(name = "ver", required = true)
  protected String                ver;
  // Null means the attribute was absent. Unlike the other boolean flags in this package, the
  // effective default here is true.
  @XmlAttribute(name = "secure")
  protected Boolean               secure;

  /**
   * Gets the value of the hostVersion property.
   *
   * @return possible object is
   *         {@link HostVersion_v1_0 }
   */
  public HostVersion_v1_0 getHostVersion() {
    return hostVersion;
  }

  /**
   * Sets the value of the hostVersion property.
   *
   * @param value allowed object is
   *          {@link HostVersion_v1_0 }
   */
  public void setHostVersion(HostVersion_v1_0 value) {
    this.hostVersion = value;
  }

  /**
   * Gets the value of the sampleTypes property.
   *
   * @return possible object is
   *         {@link SampleTypes_v1_0 }
   */
  public SampleTypes_v1_0 getSampleTypes() {
    return sampleTypes;
  }

  /**
   * Sets the value of the sampleTypes property.
   *
   * @param value allowed object is
   *          {@link SampleTypes_v1_0 }
   */
  public void setSampleTypes(SampleTypes_v1_0 value) {
    this.sampleTypes = value;
  }

  /**
   * Gets the value of the agent property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the agent property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getAgent().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Agent_v1_0 }
   *
   * @return
   */
  public List<Agent_v1_0> getAgent() {
    // The list is created lazily so that the getter never returns null. Callers add to it
    // directly, because there is no setter.
    if ( agent == null ) {
      agent = new ArrayList<Agent_v1_0>();
    }
    return this.agent;
  }

  /**
   * Gets the value of the name property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the value of the name property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setName(String value) {
    this.name = value;
  }

  /**
   * Gets the value of the ver property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getVer() {
    return ver;
  }

  /**
   * Sets the value of the ver property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setVer(String value) {
    this.ver = value;
  }

  /**
   * Gets the value of the secure property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>true</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isSecure() {
    // An absent secure attribute reads as true, following the schema default. Only an explicit
    // false turns it off.
    if ( secure == null ) {
      return true;
    } else {
      return secure;
    }
  }

  /**
   * Sets the value of the secure property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setSecure(Boolean value) {
    this.secure = value;
  }

}
