package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" />
 *       &lt;attribute name="units" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField implements Serializable
{

	@XmlAttribute(name = "name", required = true)
	protected String name;

	/**
	 * Bound to an enum. A value that matches no constant is not rejected during unmarshalling
	 * without validation, so the field may be null.
	 */
	@XmlAttribute(name = "type", required = true)
	protected ConversionType_v1_4 type;

	/**
	 * Required free-text unit label, stored as written.
	 */
	@XmlAttribute(name = "units", required = true)
	protected String units;

	/**
	 * Gets the value of the name property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 *
	 * @return possible ConversionType_v1_4 {@link ConversionType_v1_4 }
	 */
	public ConversionType_v1_4 getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property.
	 *
	 * @param value allowed object is {@link ConversionType_v1_4 }
	 */
	public void setType(ConversionType_v1_4 value)
	{
		this.type = value;
	}

	/**
	 * Gets the value of the units property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getUnits()
	{
		return units;
	}

	/**
	 * Sets the value of the units property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setUnits(String value)
	{
		this.units = value;
	}

}
