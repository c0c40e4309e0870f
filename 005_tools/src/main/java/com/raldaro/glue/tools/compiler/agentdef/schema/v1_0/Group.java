package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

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
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}secondary"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}enum"/>
 *       &lt;/choice>
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "properties" })
public class Group implements Serializable {

  // Group accepts a "secondary" element in addition to the element types Cols accepts. Each
  // element name maps to one concrete subclass, and JAXB uses this mapping in both directions.
  @XmlElements( { @XmlElement(name = "float", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = FloatProperty_v1_0.class),
      @XmlElement(name = "secondary", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = SecondaryASP_v1_0.class),
      @XmlElement(name = "integer", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = IntegerProperty_v1_0.class),
      @XmlElement(name = "string", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = StringProperty_v1_0.class),
      @XmlElement(name = "boolean", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = BooleanProperty_v1_0.class),
      @XmlElement(name = "enum", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = EnumProperty_v1_0.class) })
  protected List<AbstractPropertyType_v1_0> properties;
  // The id attribute is required by the schema but is not checked on unmarshal without schema
  // validation.
  @XmlAttribute(name = "id", required = true)
  protected String                         id;
  @XmlAttribute(name = "label")
  protected String                         label;

  /**
   * Gets the value of the properties property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the properties property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getProperties().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link FloatProperty_v1_0 }{@link SecondaryASP_v1_0 }{@link IntegerProperty_v1_0 }{@link StringProperty_v1_0 }{@link BooleanProperty_v1_0 } {@link EnumProperty_v1_0 }
   *
   * @return
   */
  public List<AbstractPropertyType_v1_0> getProperties() {
    // Created lazily so the getter never returns null. The list keeps the document order of the
    // mixed property elements.
    if ( properties == null ) {
      properties = new ArrayList<AbstractPropertyType_v1_0>();
    }
    return this.properties;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getId() {
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setId(String value) {
    this.id = value;
  }

  /**
   * Gets the value of the label property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getLabel() {
    return label;
  }

  /**
   * Sets the value of the label property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setLabel(String value) {
    this.label = value;
  }

}
