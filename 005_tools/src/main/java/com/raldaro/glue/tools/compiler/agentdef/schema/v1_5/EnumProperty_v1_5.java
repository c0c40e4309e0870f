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
 * <p>Java class for EnumProperty complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "_const"
})
@SuppressWarnings("all")
public class EnumProperty_v1_5
  extends SelectPropertyType_v1_5
  implements Serializable
{

  // The list of allowed constants. The XML name is "const", a Java keyword, hence the underscore.
  @XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
  protected List<Const> _const;
  // Required attribute. Nothing here checks that it matches the id of any entry in _const.
  @XmlAttribute(name = "default", required = true)
  protected String _default;

  /**
   * Gets the value of the const property.
   * 
   * <p>
   * This accessor method returns a reference to the live list,
   * not a snapshot. Therefore any modification you make to the
   * returned list will be present inside the JAXB object.
   * This is why there is not a <CODE>set</CODE> method for the const property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * <pre>
   *    getConst().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Const }
   * 
   * 
   */
  public List<Const> getConst() {
    // Created lazily so callers can add items with no setter. The getter never returns null.
    if (_const == null) {
      _const = new ArrayList<Const>();
    }
    return this._const;
  }

  /**
   * Gets the value of the default property.
   * 
   * @return
   *     possible object is
   *     {@link String }
   *     
   */
  public String getDefault() {
    return _default;
  }

  /**
   * Sets the value of the default property.
   * 
   * @param value
   *     allowed object is
   *     {@link String }
   *     
   */
  public void setDefault(String value) {
    this._default = value;
  }

}
