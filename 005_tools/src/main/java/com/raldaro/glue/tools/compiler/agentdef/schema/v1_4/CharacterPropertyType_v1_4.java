package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for CharacterPropertyType complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="CharacterPropertyType">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.4}AbstractPropertyType">
 *       &lt;attribute name="size" use="required" type="{http://www.w3.org/2001/XMLSchema}nonNegativeInteger" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" default="false" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CharacterPropertyType", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlSeeAlso({ SecondaryASP_v1_4.class, StringProperty_v1_4.class })
public abstract class CharacterPropertyType_v1_4 extends AbstractPropertyType_v1_4 implements Serializable {

	// The schema requires a nonNegativeInteger, but no range check happens here, so a negative
	// value can be set and will be marshalled.
	@XmlAttribute(name = "size", required = true)
	protected BigInteger size;
	// Nullable so that omission is preserved; isEncrypted() maps null to the schema default of
	// false.
	@XmlAttribute(name = "encrypted")
	protected Boolean encrypted;

	/**
	 * Gets the value of the size property.
	 * 
	 * @return possible object is {@link BigInteger }
	 * 
	 */
	public BigInteger getSize() {
		return size;
	}

	/**
	 * Sets the value of the size property.
	 * 
	 * @param value
	 *            allowed object is {@link BigInteger }
	 * 
	 */
	public void setSize(BigInteger value) {
		this.size = value;
	}

	/**
	 * Gets the value of the encrypted property.
	 * 
	 */
	public boolean isEncrypted() {
		// A missing encrypted attribute reads as false, the schema default.
		if (encrypted == null) {
			return false;
		} else {
			return encrypted;
		}
	}

	/**
	 * Sets the value of the encrypted property.
	 * 
	 */
	public void setEncrypted(Boolean value) {
		this.encrypted = value;
	}

}
