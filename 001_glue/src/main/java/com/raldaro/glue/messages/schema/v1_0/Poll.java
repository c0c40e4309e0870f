package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IPoll;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Interval for data collection and queued message processing
 * 
 * <p>
 * Java class for Poll complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Poll">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *       &lt;attribute name="min-secs" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="max-secs" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Poll", namespace = "urn:X-quest.com:glue/messages/1.0")
public class Poll implements Serializable, IPoll {

	/**
	 * These are primitive longs, so unset values are 0. No check here requires minSecs to be no
	 * greater than maxSecs.
	 */
	@XmlAttribute(name = "min-secs", required = true)
	protected long minSecs;
	/**
	 * The value is in seconds, as the attribute name says. For example, min-secs="30" and
	 * max-secs="300" give a 30 to 300 second range.
	 */
	@XmlAttribute(name = "max-secs", required = true)
	protected long maxSecs;

	/**
	 * Gets the value of the minSecs property.
	 * 
	 */
	public long getMinSecs() {
		// This returns 0 if the value was never set.
		return minSecs;
	}

	/**
	 * Sets the value of the minSecs property.
	 * 
	 */
	public void setMinSecs(long value) {
		this.minSecs = value;
	}

	/**
	 * Gets the value of the maxSecs property.
	 * 
	 */
	public long getMaxSecs() {
		// This returns 0 if the value was never set.
		return maxSecs;
	}

	/**
	 * Sets the value of the maxSecs property.
	 * 
	 */
	public void setMaxSecs(long value) {
		this.maxSecs = value;
	}

}
