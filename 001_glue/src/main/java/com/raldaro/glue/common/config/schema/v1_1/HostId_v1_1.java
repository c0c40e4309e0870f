package com.raldaro.glue.common.config.schema.v1_1;

import com.raldaro.glue.common.schema.v1_2.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for HostId complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HostId">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}id"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HostId", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation",
    "id"
})
public class HostId_v1_1 implements Serializable {

	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// The adapter turns the element text into a UUID and back; type = String.class tells JAXB the
	// XML side is a string.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", type = String.class)
	@XmlJavaTypeAdapter(Adapter1 .class)
	protected UUID id;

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
	 * Gets the value of the id property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link UUID }
	 *     
	 */
	public UUID getId() {
		// Null when the id element was missing or the adapter produced no value.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link UUID }
	 *     
	 */
	public void setId(UUID value) {
		this.id = value;
	}

}
