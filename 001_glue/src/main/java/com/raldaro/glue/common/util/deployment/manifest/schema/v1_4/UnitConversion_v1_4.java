package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UnitConversion complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="UnitConversion">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="field" maxOccurs="unbounded">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *                 &lt;attribute name="type" use="required" />
 *                 &lt;attribute name="units" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="tableName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnitConversion", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"field"})
public class UnitConversion_v1_4 implements Serializable
{

	// Unlike the other list fields, this one is not marked required in the annotation, although
	// the schema needs at least one field.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4")
	protected List<UnitConversionField> field;

	// Required name of the table that the conversions apply to. Kept as a string with no link
	// checked to any FDK table.
	@XmlAttribute(name = "tableName", required = true)
	protected String tableName;

	/**
	 * Gets the value of the field property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the field property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getField().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link UnitConversionField }
	 *
	 */
	public List<UnitConversionField> getField()
	{
		// Created lazily, so this is never null and is writable.
		if (field == null)
		{
			field = new ArrayList<>();
		}
		return field;
	}

	/**
	 * Gets the value of the tableName property.
	 *
	 * @return possible object is {@link String }
	 */
	public String getTableName()
	{
		return tableName;
	}

	/**
	 * Sets the value of the tableName property.
	 *
	 * @param value allowed object is {@link String }
	 */
	public void setTableName(String value)
	{
		this.tableName = value;
	}

}
