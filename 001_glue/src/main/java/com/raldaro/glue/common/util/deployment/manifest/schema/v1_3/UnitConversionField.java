package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type bound only inside UnitConversion_v1_3.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class UnitConversionField implements Serializable
{

	@XmlAttribute(name = "name", required = true)
	protected String name;
	/**
	 * Bound to ConversionType_v1_3, so a value it does not map cannot be read as a known constant.
	 */
	@XmlAttribute(name = "type", required = true)
	protected ConversionType_v1_3 type;
	@XmlAttribute(name = "units", required = true)
	protected String units;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link ConversionType_v1_3 }
	 * 
	 */
	public ConversionType_v1_3 getType()
	{
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link ConversionType_v1_3 }
	 * 
	 */
	public void setType(ConversionType_v1_3 value)
	{
		this.type = value;
	}

	/**
	 * Gets the value of the units property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUnits()
	{
		return units;
	}

	/**
	 * Sets the value of the units property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUnits(String value)
	{
		this.units = value;
	}

}
