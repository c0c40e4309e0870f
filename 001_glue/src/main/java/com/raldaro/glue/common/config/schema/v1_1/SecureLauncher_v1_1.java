package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SecureLauncher complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SecureLauncher">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}path" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SecureLauncher", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation",
    "path"
})
public class SecureLauncher_v1_1 implements Serializable {

	// Required, so marshalling writes the element even when the value is null.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// Optional; null leaves the path element out of the output.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1")
	protected String path;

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
	 * Gets the value of the path property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getPath() {
		// Null when no path element was present.
		return path;
	}

	/**
	 * Sets the value of the path property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setPath(String value) {
		this.path = value;
	}

}
