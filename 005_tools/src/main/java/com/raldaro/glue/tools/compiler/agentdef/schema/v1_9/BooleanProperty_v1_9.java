package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** 
 * Definition of a boolean type property. 
 * <p>Java class for BooleanProperty complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="BooleanProperty"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.9}SelectPropertyType"&gt;
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}boolean" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BooleanProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.9")
public class BooleanProperty_v1_9 extends SelectPropertyType_v1_9 implements Serializable {
	/**
	 * Boxed Boolean, so the getter returns null when no default is given rather than false.
	 */
	@XmlAttribute(name = "default")
	protected Boolean _default;

	/**
	 * Gets the value of the default property.
	 */
	public Boolean isDefault() {
		// Unlike the flag getters, this does not map null to false; callers must handle null.
		return _default;
	}

	/**
	 * Sets the value of the default property.
	 */
	public void setDefault(Boolean value) {
		this._default = value;
	}

}
