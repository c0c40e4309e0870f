package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "properties"
})
@SuppressWarnings("all")
public class Group implements Serializable
{

  // The order of these mappings does not set the order of the elements. Items keep their document
  // order within the single list. Only the element names listed here, such as "secondary", are
  // accepted inside a group.
  @XmlElements({
      @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = IntegerProperty_v1_5 .class),
      @XmlElement(name = "secondary", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = SecondaryASP_v1_5 .class),
      @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = BooleanProperty_v1_5 .class),
      @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = StringProperty_v1_5 .class),
      @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = FloatProperty_v1_5 .class),
      @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = EnumProperty_v1_5 .class)
  })
  protected List<AbstractPropertyType_v1_5> properties;
  // Required attribute that stays null until it is set or unmarshalled. Nothing here checks that
  // it is unique among groups.
  @XmlAttribute(name = "id", required = true)
  protected String id;
  // Optional display text. It is null when absent.
  @XmlAttribute(name = "label")
  protected String label;

  /**
   * Gets the value of the properties property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the properties property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getProperties().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link IntegerProperty_v1_5 }
   * {@link BooleanProperty_v1_5 }
   * {@link FloatProperty_v1_5 }
   * {@link StringProperty_v1_5 }
   * {@link EnumProperty_v1_5 }
   * {@link SecondaryASP_v1_5 }
   * 
   * 
   */
  public List<AbstractPropertyType_v1_5> getProperties() {
    // Created lazily, so the getter never returns null. The list is shared and live, not copied.
    if (properties == null) {
      properties = new ArrayList<AbstractPropertyType_v1_5>();
    }
    return this.properties;
  }

  /**
   * Gets the value of the id property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the label property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the value of the label property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setLabel(String value) {
    this.label = value;
  }

}
