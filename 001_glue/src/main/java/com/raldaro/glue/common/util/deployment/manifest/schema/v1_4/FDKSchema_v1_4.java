package com.raldaro.glue.common.util.deployment.manifest.schema.v1_4;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FDKSchema complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="FDKSchema">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.4}table" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.4", propOrder = {"table"})
public class FDKSchema_v1_4 implements Serializable
{

	// Live list with no setter; the schema needs at least one table (maxOccurs unbounded). An
	// empty list still marshals without error unless validation is on.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.4", required = true)
	protected List<FDKTable_v1_4> table;

	/**
	 * Gets the value of the table property.
	 *
	 * <p>This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This
	 * is why there is not a <CODE>set</CODE> method for the table property.
	 *
	 * <p>For example, to add a new item, do as follows:
	 * <pre>
	 *    getTable().add(newItem);
	 * </pre>
	 *
	 * <p>Objects of the following type(s) are allowed in the list {@link FDKTable_v1_4 }
	 *
	 */
	public List<FDKTable_v1_4> getTable()
	{
		// Created on first access. Callers should add through the returned list, since holding a
		// reference taken before this line would miss it.
		if (table == null)
		{
			table = new ArrayList<>();
		}
		return table;
	}

}
