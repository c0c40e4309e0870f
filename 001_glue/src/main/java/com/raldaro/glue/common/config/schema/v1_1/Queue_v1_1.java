package com.raldaro.glue.common.config.schema.v1_1;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Queue complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Queue">
 *   &lt;attribute name="max-queue-size" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *   &lt;attribute name="max-disk-space" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *   &lt;attribute name="max-batch-size" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.1")
public class Queue_v1_1 implements Serializable {

	/**
	 * Required only at the schema and JAXB level; the setter accepts null.
	 */
	@XmlAttribute(name = "max-queue-size", required = true)
	protected BigInteger maxQueueSize;
	/**
	 * xs:integer maps to an unbounded BigInteger; callers must narrow it and handle overflow
	 * themselves.
	 */
	@XmlAttribute(name = "max-disk-space", required = true)
	protected BigInteger maxDiskSpace;
	/**
	 * Has no default; a missing attribute leaves it null.
	 */
	@XmlAttribute(name = "max-batch-size", required = true)
	protected BigInteger maxBatchSize;

	/**
	 * Gets the value of the maxQueueSize property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMaxQueueSize() {
		// May return null when the attribute was absent.
		return maxQueueSize;
	}

	/**
	 * Sets the value of the maxQueueSize property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMaxQueueSize(BigInteger value) {
		this.maxQueueSize = value;
	}

	/**
	 * Gets the value of the maxDiskSpace property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMaxDiskSpace() {
		return maxDiskSpace;
	}

	/**
	 * Sets the value of the maxDiskSpace property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMaxDiskSpace(BigInteger value) {
		this.maxDiskSpace = value;
	}

	/**
	 * Gets the value of the maxBatchSize property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link BigInteger }
	 *     
	 */
	public BigInteger getMaxBatchSize() {
		return maxBatchSize;
	}

	/**
	 * Sets the value of the maxBatchSize property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link BigInteger }
	 *     
	 */
	public void setMaxBatchSize(BigInteger value) {
		this.maxBatchSize = value;
	}

}
