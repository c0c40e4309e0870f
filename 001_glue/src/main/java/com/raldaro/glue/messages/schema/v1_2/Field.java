package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IField;
import com.raldaro.glue.messages.MsgPropertyTypes;
import com.raldaro.glue.messages.schema.v1_0.Adapter3;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="type" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="multi-level" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="encrypted" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="readOnly" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="equalToZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="notEqualToZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="greaterThanZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="lessThanZero" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="maxLength" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Field
	implements Serializable, IField {

	/**
	 * Name and type are required by the schema yet nothing here checks them; both stay null until
	 * set or read.
	 */
	@XmlAttribute(name = "name", required = true)
	protected String name;
	/**
	 * Adapter3 converts between the XML string and MsgPropertyTypes, so the wire text is whatever
	 * that adapter reads and writes.
	 */
	@XmlAttribute(name = "type", required = true)
	@XmlJavaTypeAdapter(Adapter3.class)
	protected MsgPropertyTypes type;
	@XmlAttribute(name = "multi-level")
	protected Boolean multiLevel;
	@XmlAttribute(name = "encrypted")
	protected Boolean encrypted;
	@XmlAttribute(name = "required")
	protected Boolean required;
	@XmlAttribute(name = "readOnly")
	protected Boolean readOnly;
	@XmlAttribute(name = "equalToZero")
	protected Boolean equalToZero;
	@XmlAttribute(name = "notEqualToZero")
	protected Boolean notEqualToZero;
	@XmlAttribute(name = "greaterThanZero")
	protected Boolean greaterThanZero;
	@XmlAttribute(name = "lessThanZero")
	protected Boolean lessThanZero;
	@XmlAttribute(name = "maxLength")
	protected Integer maxLength;
	@XmlAttribute(name = "default")
	protected String _default;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link MsgPropertyTypes }
	 * 
	 */
	@Override
	public MsgPropertyTypes getType() {
		return this.type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value
	 *            allowed object is {@link MsgPropertyTypes }
	 * 
	 */
	@Override
	public void setType(MsgPropertyTypes value) {
		this.type = value;
	}

	/**
	 * Gets the value of the multiLevel property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isMultiLevel() {
		// An absent attribute reads as false; the nullable field keeps absence distinct from an
		// explicit false, so passing null to the setter drops the attribute on output instead of
		// writing false.
		if (multiLevel == null) {
			return false;
		} else {
			return multiLevel;
		}
	}

	/**
	 * Sets the value of the multiLevel property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setMultiLevel(Boolean value) {
		this.multiLevel = value;
	}

	/**
	 * Gets the value of the encrypted property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isEncrypted() {
		// Absent means false here too; setting null removes the attribute rather than writing
		// encrypted="false".
		if (encrypted == null) {
			return false;
		} else {
			return encrypted;
		}
	}

	/**
	 * Sets the value of the encrypted property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEncrypted(Boolean value) {
		this.encrypted = value;
	}

	/**
	 * Gets the value of the required property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isRequired() {
		// Absent reads as false.
		if (required == null) {
			return false;
		} else {
			return required;
		}
	}

	/**
	 * Sets the value of the required property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setRequired(Boolean value) {
		this.required = value;
	}

	/**
	 * Gets the value of the readOnly property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isReadOnly() {
		// Absent reads as false.
		if (readOnly == null) {
			return false;
		} else {
			return readOnly;
		}
	}

	/**
	 * Sets the value of the readOnly property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setReadOnly(Boolean value) {
		this.readOnly = value;
	}

	/**
	 * Gets the value of the equalToZero property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isEqualToZero() {
		// The four zero flags are independent; nothing here stops contradictory combinations such
		// as equalToZero and notEqualToZero both true.
		if (equalToZero == null) {
			return false;
		} else {
			return equalToZero;
		}
	}

	/**
	 * Sets the value of the equalToZero property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setEqualToZero(Boolean value) {
		this.equalToZero = value;
	}

	/**
	 * Gets the value of the notEqualToZero property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isNotEqualToZero() {
		if (notEqualToZero == null) {
			return false;
		} else {
			return notEqualToZero;
		}
	}

	/**
	 * Sets the value of the notEqualToZero property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setNotEqualToZero(Boolean value) {
		this.notEqualToZero = value;
	}

	/**
	 * Gets the value of the greaterThanZero property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isGreaterThanZero() {
		if (greaterThanZero == null) {
			return false;
		} else {
			return greaterThanZero;
		}
	}

	/**
	 * Sets the value of the greaterThanZero property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setGreaterThanZero(Boolean value) {
		this.greaterThanZero = value;
	}

	/**
	 * Gets the value of the lessThanZero property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	@Override
	public boolean isLessThanZero() {
		if (lessThanZero == null) {
			return false;
		} else {
			return lessThanZero;
		}
	}

	/**
	 * Sets the value of the lessThanZero property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setLessThanZero(Boolean value) {
		this.lessThanZero = value;
	}

	/**
	 * Gets the value of the maxLength property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	@Override
	public int getMaxLength() {
		// Minus one stands for "no maximum" when the attribute is absent, so callers must treat
		// negative as unlimited; an explicit -1 in the XML reads the same as no attribute.
		if (maxLength == null) {
			return -1;
		} else {
			return maxLength;
		}
	}

	/**
	 * Sets the value of the maxLength property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setMaxLength(Integer value) {
		this.maxLength = value;
	}

	/**
	 * Gets the value of the default property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getDefault() {
		return this._default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setDefault(String value) {
		this._default = value;
	}
}
