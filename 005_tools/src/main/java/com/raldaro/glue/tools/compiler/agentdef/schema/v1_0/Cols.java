package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}string"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}integer"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}boolean"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}float"/>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}enum"/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "properties" })
public class Cols implements Serializable {

  // Each XML element name maps to one concrete subclass. JAXB uses this table both to choose the
  // class on unmarshal and to choose the element name on marshal. A subclass not listed here
  // cannot be marshalled into this list.
  @XmlElements( {
      @XmlElement(name = "string", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = StringProperty_v1_0.class),
      @XmlElement(name = "integer", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = IntegerProperty_v1_0.class),
      @XmlElement(name = "boolean", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = BooleanProperty_v1_0.class),
      @XmlElement(name = "float", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = FloatProperty_v1_0.class),
      @XmlElement(name = "enum", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, type = EnumProperty_v1_0.class) })
  protected List<AbstractPropertyType_v1_0> properties;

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
   * Objects of the following type(s) are allowed in the list {@link StringProperty_v1_0 }{@link IntegerProperty_v1_0 }{@link BooleanProperty_v1_0 }{@link FloatProperty_v1_0 } {@link EnumProperty_v1_0 }
   *
   * @return
   */
  public List<AbstractPropertyType_v1_0> getProperties() {
    // Created lazily so the getter never returns null. The order of the list follows the document
    // order of the mixed choice elements.
    if ( properties == null ) {
      properties = new ArrayList<AbstractPropertyType_v1_0>();
    }
    return this.properties;
  }

}
