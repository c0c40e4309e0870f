package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpUpstreams complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HttpUpstreams">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}http-upstream" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpUpstreams", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation",
    "httpUpstream"
})
public class HttpUpstreams_v1_1 implements Serializable {

	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// Zero or more entries; an empty list is written as no http-upstream elements.
	@XmlElement(name = "http-upstream", namespace = "urn:X-quest.com:glue/config/1.1")
	protected List<HttpUpstream_v1_1> httpUpstream;

	/**
	 * Gets the value of the documentation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDocumentation() {
		return documentation;
	}

	/**
	 * Sets the value of the documentation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDocumentation(String value) {
		this.documentation = value;
	}

	/**
	 * Gets the value of the httpUpstream property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the httpUpstream property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getHttpUpstream().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link HttpUpstream_v1_1 }
	 * 
	 * 
	 */
	public List<HttpUpstream_v1_1> getHttpUpstream() {
		// Lazily creates the list so the getter never returns null.
		if (httpUpstream == null) {
			httpUpstream = new ArrayList<HttpUpstream_v1_1>();
		}
		// The live list is returned; changes made through it persist in this object.
		return this.httpUpstream;
	}

}
