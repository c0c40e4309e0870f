package com.raldaro.glue.core.credentials.schema.export.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-query-export/1.0}cached-queries"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "cachedQueries")
@XmlRootElement(name = "credential-query-export", namespace = "urn:X-quest.com:glue/credential-query-export/1.0")
public class CredentialQueryExport_v1 implements Serializable {

	/**
	 * Holds the 1.0 query type; unlike the current export there is no timestamp element.
	 */
	@XmlElement(name = "cached-queries", namespace = "urn:X-quest.com:glue/credential-query-export/1.0")
	protected List<CachedQuery_v1> cachedQueries;

	/**
	 * Gets the value of the cachedQueries property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the
	 * cachedQueries property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getCachedQueries().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CachedQuery_v1 }
	 * 
	 */
	public List<CachedQuery_v1> getCachedQueries() {
		// An export with no queries still returns an empty list, never null.
		if (this.cachedQueries == null) {
			this.cachedQueries = new ArrayList<CachedQuery_v1>();
		}
		return this.cachedQueries;
	}

}
