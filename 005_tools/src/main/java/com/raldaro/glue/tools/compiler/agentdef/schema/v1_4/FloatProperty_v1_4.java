package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FloatProperty complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="FloatProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.4}NumericPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}float" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FloatProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class FloatProperty_v1_4 extends NumericPropertyType_v1_4 implements Serializable {

	/**
	 * Nullable Float with no schema default, so null means no default value was given. Spelled
	 * _default because default is a Java keyword.
	 */
	@XmlAttribute(name = "default")
	protected Float _default;

	/**
	 * Gets the value of the default property.
	 * 
	 * @return possible object is {@link Float }
	 * 
	 */
	public Float getDefault() {
		// May return null, so callers must check before unboxing.
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *            allowed object is {@link Float }
	 * 
	 */
	public void setDefault(Float value) {
		this._default = value;
	}

}
