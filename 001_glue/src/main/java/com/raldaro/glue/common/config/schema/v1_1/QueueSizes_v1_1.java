package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueueSizes complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="QueueSizes">
 *   &lt;sequence>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}documentation"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}upstream"/>
 *     &lt;element ref="{urn:X-quest.com:glue/config/1.1}downstream"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueSizes", namespace = "urn:X-quest.com:glue/config/1.1", propOrder = {
    "documentation",
    "upstream",
    "downstream"
})
public class QueueSizes_v1_1 implements Serializable {

	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected String documentation;
	// Upstream and downstream use the same Queue type but are separate instances with independent
	// limits.
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected Queue_v1_1 upstream;
	@XmlElement(namespace = "urn:X-quest.com:glue/config/1.1", required = true)
	protected Queue_v1_1 downstream;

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
	 * Gets the value of the upstream property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Queue_v1_1 }
	 *     
	 */
	public Queue_v1_1 getUpstream() {
		// Null when the upstream element is missing and schema validation was not used.
		return upstream;
	}

	/**
	 * Sets the value of the upstream property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Queue_v1_1 }
	 *     
	 */
	public void setUpstream(Queue_v1_1 value) {
		this.upstream = value;
	}

	/**
	 * Gets the value of the downstream property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Queue_v1_1 }
	 *     
	 */
	public Queue_v1_1 getDownstream() {
		return downstream;
	}

	/**
	 * Sets the value of the downstream property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link Queue_v1_1 }
	 *     
	 */
	public void setDownstream(Queue_v1_1 value) {
		this.downstream = value;
	}

}
