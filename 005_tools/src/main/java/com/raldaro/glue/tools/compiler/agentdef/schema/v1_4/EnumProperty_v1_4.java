package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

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
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="EnumProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.4}SelectPropertyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}const" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="default" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EnumProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = { "_const" })
public class EnumProperty_v1_4 extends SelectPropertyType_v1_4 implements Serializable {

	// Spelled _const because const is a reserved word in Java. The schema requires at least one
	// const element.
	@XmlElement(name = "const", namespace = "urn:X-quest.com:glue/agent/definition/1.4", required = true)
	protected List<Const> _const;
	// Required string attribute. Nothing here checks it against the ids in the const list.
	@XmlAttribute(name = "default", required = true)
	protected String _default;

	/**
	 * Gets the value of the const property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the const property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getConst().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Const }
	 * 
	 * 
	 */
	public List<Const> getConst() {
		// Lazily created live list of the allowed constants, in document order.
		if (_const == null) {
			_const = new ArrayList<Const>();
		}
		return this._const;
	}

	/**
	 * Gets the value of the default property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDefault() {
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDefault(String value) {
		this._default = value;
	}

}
