package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EnumProperty complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="EnumProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/config/1.0.0}SelectPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/config/1.0.0}const" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, propOrder = { "_const" })
public class EnumProperty_v1_0 extends SelectPropertyType_v1_0 implements Serializable {

  // The field is prefixed with an underscore because "const" is a Java keyword. The propOrder
  // entry uses the field name "_const".
  @XmlElement(name = "const", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE, required = true)
  protected List<Const>       _const;
  // The default attribute is required by the schema, but nothing in this class checks that it
  // matches one of the const entries.
  @XmlAttribute(name = "default", required = true)
  protected String            _default;

  /**
   * Gets the value of the const property.
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the const property.
   * <p>
   * For example, to add a new item, do as follows:
   *
   * <pre>
   * getConst().add(newItem);
   * </pre>
   * <p>
   * Objects of the following type(s) are allowed in the list {@link Const }
   *
   * @return
   */
  public List<Const> getConst() {
    // Created lazily. If the document has no const elements, this yields an empty list even though
    // the schema requires at least one.
    if ( _const == null ) {
      _const = new ArrayList<Const>();
    }
    return this._const;
  }

  /**
   * Gets the value of the default property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setDefault(String value) {
    this._default = value;
  }

}
