package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FailureRatePolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FailureRatePolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/5.0}AbstractCredentialPolicyType">
 *       &lt;attribute name="max-fail-count" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="period-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FailureRatePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
public class FailureRatePolicyType
	extends AbstractCredentialPolicyType implements Serializable
{

	/**
	 * Both attributes are required by the schema. Because the fields are primitive longs, missing
	 * values read as 0.
	 */
	@XmlAttribute(name = "max-fail-count", required = true)
	protected long maxFailCount;
	@XmlAttribute(name = "period-millis", required = true)
	protected long periodMillis;

	/**
	 * Gets the value of the maxFailCount property.
	 * 
	 */
	public long getMaxFailCount() {
		// PolicyHolder stores this value under the "maxFailureCount" key, not "maxFailCount".
		return maxFailCount;
	}

	/**
	 * Sets the value of the maxFailCount property.
	 * 
	 */
	public void setMaxFailCount(long value) {
		this.maxFailCount = value;
	}

	/**
	 * Gets the value of the periodMillis property.
	 * 
	 */
	public long getPeriodMillis() {
		// PolicyHolder stores this value under the "periodMillis" key.
		return periodMillis;
	}

	/**
	 * Sets the value of the periodMillis property.
	 * 
	 */
	public void setPeriodMillis(long value) {
		this.periodMillis = value;
	}

}
