package com.raldaro.glue.common.util.deployment.manifest.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the table definitions of a fogbank agent schema element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FDKSchema", namespace = "urn:X-quest.com:glue/agent/manifest/1.3", propOrder = { "table" })
public class FDKSchema_v1_3 implements Serializable
{

	// Marked required, but an empty list still results in no table elements being written.
	@XmlElement(namespace = "urn:X-quest.com:glue/agent/manifest/1.3", required = true)
	protected List<FDKTable_v1_3> table;

	/**
	 * Gets the value of the table property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
	 * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for
	 * the table property.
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
	 * Objects of the following type(s) are allowed in the list {@link FDKTable_v1_3 }
	 * 
	 * 
	 */
	public List<FDKTable_v1_3> getTable()
	{
		// Lazily created, so an empty schema yields an empty list rather than null.
		if (table == null)
		{
			table = new ArrayList<FDKTable_v1_3>();
		}
		return this.table;
	}

}
