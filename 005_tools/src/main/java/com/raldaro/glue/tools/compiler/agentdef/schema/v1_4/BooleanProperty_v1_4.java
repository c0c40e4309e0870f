package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for BooleanProperty complex type.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="BooleanProperty">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.4}SelectPropertyType">
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
public class BooleanProperty_v1_4 extends SelectPropertyType_v1_4 implements Serializable {

	/**
	 * The schema gives this attribute no default, so it stays a nullable Boolean. Spelled _default
	 * because default is a Java keyword.
	 */
	@XmlAttribute(name = "default")
	protected Boolean _default;

	/**
	 * Gets the value of the default property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isDefault() {
		// Unlike the boolean getters in the base class, this returns the boxed value, so it is
		// null when the attribute was omitted. Unboxing the result without checking can throw.
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setDefault(Boolean value) {
		this._default = value;
	}

}
