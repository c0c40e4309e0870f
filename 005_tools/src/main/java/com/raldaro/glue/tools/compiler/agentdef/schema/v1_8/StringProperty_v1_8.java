package com.raldaro.glue.tools.compiler.agentdef.schema.v1_8;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/** 
 * String Type Property. 
 * <p>Java class for StringProperty complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="StringProperty"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="{urn:X-quest.com:glue/agent/definition/1.8}CharacterPropertyType"&gt;
 *       &lt;attribute name="default" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *  
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StringProperty", namespace = "urn:X-quest.com:glue/agent/definition/1.8")
public class StringProperty_v1_8 extends CharacterPropertyType_v1_8 implements Serializable
{
	/**
	 * Named with an underscore since default is a Java keyword; the attribute is optional, so null
	 * means no default was given.
	 */
	@XmlAttribute(name = "default")
	protected String _default;

	/**
	 * Gets the value of the default property. 
	 */
	public String getDefault()
	{
		return _default;
	}

	/**
	 * Sets the value of the default property. 
	 */
	public void setDefault(String value)
	{
		this._default = value;
	}

}
