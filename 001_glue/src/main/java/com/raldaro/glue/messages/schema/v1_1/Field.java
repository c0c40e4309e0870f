package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IField;
import com.raldaro.glue.messages.MsgPropertyTypes;
import com.raldaro.glue.messages.schema.adapters.v1_1.SecondaryASPFieldAdapter_v1_1;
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
	extends SecondaryASPFieldAdapter_v1_1
	implements Serializable, IField {

	/**
	 * A 1.1 field adds only the multi-level flag to the 1.0 name and type; every other constraint
	 * comes from the adapter, which reads them as unset.
	 */
	@XmlAttribute(name = "name", required = true)
	protected String name;
	/**
	 * Adapter3 converts between the XML string and MsgPropertyTypes.
	 */
	@XmlAttribute(name = "type", required = true)
	@XmlJavaTypeAdapter(Adapter3.class)
	protected MsgPropertyTypes type;
	/**
	 * The field is a Boolean rather than a boolean so that an absent attribute stays null and is
	 * not written back. isMultiLevel reports that null as false.
	 */
	@XmlAttribute(name = "multi-level")
	protected Boolean multiLevel;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getName() {
		// JAXB uses field access here, so it reads and fills the fields directly, and logic in
		// these accessors does not run during marshal or unmarshal.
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
		// The same v1_0 Adapter3 converts the type as in 1.0, so a change there alters both
		// versions.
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
		// An absent attribute reads as false.
		if (multiLevel == null) {
			return false;
		} else {
			// This unboxes the stored value, and it is reached only when that value is non-null.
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
	@Override
	public void setMultiLevel(Boolean value) {
		// Setting null or false both make isMultiLevel read false. They differ only in the XML:
		// null leaves the attribute out, while false writes multi-level="false".
		this.multiLevel = value;
	}
}
