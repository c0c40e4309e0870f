package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FDKSchema complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="FDKSchema">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/manifest/1.7.1}table" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", propOrder = { "table" })
public class FDKSchema implements Serializable {

	// The schema requires at least one table, but an empty or missing list is not rejected here.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1", required = true)
	protected List<FDKTable> table;

	/**
	 * Gets the value of the table property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the table property.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 *
	 * <pre>
	 * getTable().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link FDKTable }
	 *
	 *
	 */
	public List<FDKTable> getTable() {
		// Created lazily, so this never returns null. Changes to the returned list change this
		// object directly.
		if (table == null)
			table = new ArrayList<FDKTable>();
		return table;
	}

}
