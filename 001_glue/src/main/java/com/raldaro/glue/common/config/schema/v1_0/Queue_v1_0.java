package com.raldaro.glue.common.config.schema.v1_0;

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
@XmlType(name = "Queue", namespace = "urn:X-quest.com:glue/config/1.0")
public class Queue_v1_0 implements Serializable {

	/**
	 * Required only at the schema and JAXB level; a setter can still store null, and unvalidated
	 * unmarshalling may leave it null.
	 */
	@XmlAttribute(name = "max-queue-size", required = true)
	protected BigInteger maxQueueSize;
	/**
	 * BigInteger matches xs:integer, which is unbounded, so callers must narrow it themselves
	 * before use as a long or int.
	 */
	@XmlAttribute(name = "max-disk-space", required = true)
	protected BigInteger maxDiskSpace;
	/**
	 * Like the other two attributes, this has no default; a missing attribute leaves the field
	 * null.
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
		// May return null when the document lacked the attribute or nothing was set.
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
