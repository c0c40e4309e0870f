package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgentProperties complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="AgentProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}group" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, propOrder = { "groups" })
public class AgentProperties_v1_0 implements Serializable {

  // The XML element name is "group" while the field is "groups". The propOrder entry refers to the
  // field name, not the element name.
  @XmlElement(name = "group", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, required = true)
  protected List<Group>           groups;

  /**
   * Gets the value of the groups property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the groups property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getGroups().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Group }
   *
   * @return
   */
  public List<Group> getGroups() {
    // The list is created on first access. If a document has no group elements, this returns an
    // empty list even though the schema requires at least one.
    if ( groups == null ) {
      groups = new ArrayList<Group>();
    }
    return this.groups;
  }
}
