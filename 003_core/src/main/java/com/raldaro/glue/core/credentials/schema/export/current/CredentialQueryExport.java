package com.raldaro.glue.core.credentials.schema.export.current;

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
 *         &lt;element name="timestamp" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element ref="{urn:X-quest.com:glue/credential-query-export/2.0}cached-queries"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"timestamp", "cachedQueries"})
@XmlRootElement(name = "credential-query-export", namespace = "urn:X-quest.com:glue/credential-query-export/2.0")
public class CredentialQueryExport implements Serializable {

	// Wrapper Long, so a document without a timestamp leaves this null rather than zero.
	@XmlElement(namespace = "urn:X-quest.com:glue/credential-query-export/2.0")
	protected Long timestamp;
	// The element name is cached-queries and it repeats once per query, with no wrapper element
	// around the list.
	@XmlElement(name = "cached-queries", namespace = "urn:X-quest.com:glue/credential-query-export/2.0")
	protected List<CachedQuery> cachedQueries;

	/**
	 * Gets the value of the timestamp property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getTimestamp() {
		return this.timestamp;
	}

	/**
	 * Sets the value of the timestamp property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setTimestamp(Long value) {
		this.timestamp = value;
	}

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
	 * getCachedQueries()
	 * 				 .add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link CachedQuery }
	 * 
	 */
	public List<CachedQuery> getCachedQueries() {
		// Created on first call and kept; adding to the returned list is the only way to populate
		// it.
		if (this.cachedQueries == null) {
			this.cachedQueries = new ArrayList<CachedQuery>();
		}
		return this.cachedQueries;
	}

}
