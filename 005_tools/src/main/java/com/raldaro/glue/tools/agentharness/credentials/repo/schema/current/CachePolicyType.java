package com.raldaro.glue.tools.agentharness.credentials.repo.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CachePolicyType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CachePolicyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/credential-repository/5.0}AbstractCredentialPolicyType">
 *       &lt;attribute name="time-to-live-millis" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachePolicyType", namespace = "urn:X-quest.com:glue/credential-repository/5.0")
public class CachePolicyType
	extends AbstractCredentialPolicyType implements Serializable
{

	/**
	 * The attribute is required by the schema. Because the field is a primitive long, a missing
	 * value reads as 0 rather than null.
	 */
	@XmlAttribute(name = "time-to-live-millis", required = true)
	protected long timeToLiveMillis;

	/**
	 * Gets the value of the timeToLiveMillis property.
	 * 
	 */
	public long getTimeToLiveMillis() {
		// PolicyHolder stores this value under the "timeToLiveMillis" key.
		return timeToLiveMillis;
	}

	/**
	 * Sets the value of the timeToLiveMillis property.
	 * 
	 */
	public void setTimeToLiveMillis(long value) {
		this.timeToLiveMillis = value;
	}

}
