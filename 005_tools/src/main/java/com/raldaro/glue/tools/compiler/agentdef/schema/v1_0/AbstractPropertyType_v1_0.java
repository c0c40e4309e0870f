package com.raldaro.glue.tools.compiler.agentdef.schema.v1_0;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AbstractPropertyType complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 *
 * <pre>
 * &lt;complexType name="AbstractPropertyType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="canBeBlank" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="renderInline" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="hidden" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="label" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AbstractPropertyType", namespace = AgentConfig_v1_0.SCHEMA_NAMESPACE)
@XmlSeeAlso( { SelectPropertyType_v1_0.class, SecondaryASPLists_v1_0.class, NumericPropertyType_v1_0.class, CharacterPropertyType_v1_0.class })
public abstract class AbstractPropertyType_v1_0 implements Serializable {

  // Attributes are held as wrapper types so that an absent attribute stays null and can be told
  // apart from an explicit false when the object is marshalled back to XML.
  @XmlAttribute(name = "canBeBlank")
  protected Boolean canBeBlank;
  @XmlAttribute(name = "renderInline")
  protected Boolean renderInline;
  @XmlAttribute(name = "hidden")
  protected Boolean hidden;
  // The id attribute is marked required for schema validation, but JAXB does not enforce it on
  // unmarshal without a schema. The field may therefore be null.
  @XmlAttribute(name = "id", required = true)
  protected String  id;
  @XmlAttribute(name = "label")
  protected String  label;

  /**
   * Gets the value of the canBeBlank property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isCanBeBlank() {
    // A missing canBeBlank attribute reads as false, which matches the schema default. The field
    // itself stays null, so re-marshalling does not write the attribute.
    if ( canBeBlank == null ) {
      return false;
    } else {
      return canBeBlank;
    }
  }

  /**
   * Sets the value of the canBeBlank property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setCanBeBlank(Boolean value) {
    canBeBlank = value;
  }

  /**
   * Gets the value of the renderInline property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isRenderInline() {
    // A missing renderInline attribute reads as false, the schema default. Callers cannot tell
    // absent from an explicit false through this getter.
    if ( renderInline == null ) {
      return false;
    } else {
      return renderInline;
    }
  }

  /**
   * Sets the value of the renderInline property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setRenderInline(Boolean value) {
    renderInline = value;
  }

  /**
   * Gets the value of the hidden property.
   * <p>
   * If the value is <code>null</code> then this method returns <code>false</code>.
   * <p>
   *
   * @return possible object is
   *         {@link Boolean }
   */
  public boolean isHidden() {
    // A missing hidden attribute reads as false, the schema default. Only the raw field keeps the
    // difference between absent and false.
    if ( hidden == null ) {
      return false;
    } else {
      return hidden;
    }
  }

  /**
   * Sets the value of the hidden property.
   *
   * @param value allowed object is
   *          {@link Boolean }
   */
  public void setHidden(Boolean value) {
    hidden = value;
  }

  /**
   * Gets the value of the id property.
   *
   * @return possible object is
   *         {@link String }
   */
  public String getId() {
    // This may return null when the document omitted the id and no schema validation was applied.
    return id;
  }

  /**
   * Sets the value of the id property.
   *
   * @param value allowed object is
   *          {@link String }
   */
  public void setId(String value) {
    id = value;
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
    label = value;
  }

}
