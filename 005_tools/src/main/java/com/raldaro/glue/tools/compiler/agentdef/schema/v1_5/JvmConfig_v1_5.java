package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JvmConfig complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JvmConfig", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "jvmarg"
})
@SuppressWarnings("all")
public class JvmConfig_v1_5 implements Serializable
{

  // The schema requires at least one jvmarg. An empty list is not rejected here.
  @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
  protected List<Jvmarg> jvmarg;
  // Optional. Unlike most flags in this package, an absent attribute reads as true.
  @XmlAttribute(name = "remote-managed")
  protected Boolean remoteManaged;
  // Optional. An absent attribute reads as true, the same as for remoteManaged.
  @XmlAttribute(name = "ipv6")
  protected Boolean ipv6;

  /**
   * Gets the value of the jvmarg property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the jvmarg property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getJvmarg().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Jvmarg }
   * 
   * 
   */
  public List<Jvmarg> getJvmarg() {
    // Created lazily and never null.
    if (jvmarg == null) {
      jvmarg = new ArrayList<Jvmarg>();
    }
    return this.jvmarg;
  }

  /**
   * Gets the value of the remoteManaged property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isRemoteManaged() {
    // A null stored value reports true. The null is kept, so marshalling leaves the attribute out
    // instead of writing "true".
    if (remoteManaged == null) {
      return true;
    } else {
      return remoteManaged;
    }
  }

  /**
   * Sets the value of the remoteManaged property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setRemoteManaged(Boolean value) {
    this.remoteManaged = value;
  }

  /**
   * Gets the value of the ipv6 property.
   * 
   * @return
   *     possible object is
   *     {@link Boolean }
   *     
   */
  public boolean isIpv6() {
    // When absent this defaults to true, not false. Changing the default would change behaviour
    // for every document that leaves out "ipv6".
    if (ipv6 == null) {
      return true;
    } else {
      return ipv6;
    }
  }

  /**
   * Sets the value of the ipv6 property.
   * 
   * @param value
   *     allowed object is
   *     {@link Boolean }
   *     
   */
  public void setIpv6(Boolean value) {
    this.ipv6 = value;
  }

}
