package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
public class Cols implements Serializable
{

  // The XML element name picks the concrete subclass, for example <float> unmarshals to
  // FloatProperty_v1_5. Marshalling writes each item under the name mapped to its class, so a
  // subclass not listed here cannot be written.
  @XmlElements({
      @XmlElement(name = "enum", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = EnumProperty_v1_5 .class),
      @XmlElement(name = "float", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = FloatProperty_v1_5 .class),
      @XmlElement(name = "integer", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = IntegerProperty_v1_5 .class),
      @XmlElement(name = "string", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = StringProperty_v1_5 .class),
      @XmlElement(name = "boolean", namespace = "urn:X-quest.com:glue/agent/definition/1.5", type = BooleanProperty_v1_5 .class)
  })
  protected List<AbstractPropertyType_v1_5> properties;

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
   * {@link EnumProperty_v1_5 }
   * {@link IntegerProperty_v1_5 }
   * {@link FloatProperty_v1_5 }
   * {@link BooleanProperty_v1_5 }
   * {@link StringProperty_v1_5 }
   * 
   * 
   */
  public List<AbstractPropertyType_v1_5> getProperties() {
    // Created lazily, so the getter never returns null. An element with no children gives an empty
    // list, which is live and changeable.
    if (properties == null) {
      properties = new ArrayList<AbstractPropertyType_v1_5>();
    }
    return this.properties;
  }

}
