package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AttributeType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/5.0}PropertyType">
 *       &lt;attribute name="data-type" use="required" type="{urn:X-quest.com:glue/credential-repository/5.0}AttributeDataType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AttributeType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
public class AttributeType
	extends PropertyType implements Serializable
{

	/**
	 * The data-type attribute is required by the schema. The value and other fields come from
	 * PropertyType.
	 */
	@XmlAttribute(name = "data-type", required = true)
	protected AttributeDataType dataType;

	/**
	 * Gets the value of the dataType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link AttributeDataType }
	 *     
	 */
	public AttributeDataType getDataType() {
		// May be null if the XML omitted data-type, because the required flag is not enforced at
		// bind time.
		return dataType;
	}

	/**
	 * Sets the value of the dataType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link AttributeDataType }
	 *     
	 */
	public void setDataType(AttributeDataType value) {
		this.dataType = value;
	}

}
