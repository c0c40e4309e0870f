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
 * Java class for AgentCallback complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="AgentCallback">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence maxOccurs="unbounded" minOccurs="0">
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}param"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallback", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = { "param" })
public class AgentCallback_v1_4 implements Serializable {

	// Zero or more param elements, kept in document order. The field stays null until getParam()
	// or unmarshalling fills it.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.4")
	protected List<Param> param;
	// Required by the schema but not enforced here, so it may be null on an unvalidated document.
	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Gets the value of the param property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the param property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getParam().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Param }
	 * 
	 * 
	 */
	public List<Param> getParam() {
		// The list is created lazily so an absent sequence costs nothing. Callers always get a
		// non-null live list, and anything added to it is marshalled.
		if (param == null) {
			param = new ArrayList<Param>();
		}
		return this.param;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

}
