package com.raldaro.glue.tools.agentharness.credentials.repo.schema.v3_0;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AttributeDataType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AttributeDataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="string"/>
 *     &lt;enumeration value="int"/>
 *     &lt;enumeration value="long"/>
 *     &lt;enumeration value="short"/>
 *     &lt;enumeration value="float"/>
 *     &lt;enumeration value="double"/>
 *     &lt;enumeration value="bool"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "AttributeDataType", namespace = "urn:X-quest.com:glue/credential-repository/3.0")
@XmlEnum
public enum AttributeDataType_v3_0 {

	/**
	 * Each XML literal appears twice, here and in the constructor argument; the two must stay
	 * equal or JAXB and fromValue disagree.
	 */
	@XmlEnumValue("string")
	STRING("string"),
	@XmlEnumValue("int")
	INT("int"),
	@XmlEnumValue("long")
	LONG("long"),
	@XmlEnumValue("short")
	SHORT("short"),
	@XmlEnumValue("float")
	FLOAT("float"),
	@XmlEnumValue("double")
	DOUBLE("double"),
	@XmlEnumValue("bool")
	BOOL("bool");
	private final String value;

	AttributeDataType_v3_0(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Case-sensitive search over all constants; "Float", an unknown literal or null ends in
	 * IllegalArgumentException.
	 */
	public static AttributeDataType_v3_0 fromValue(String v) {
		for (AttributeDataType_v3_0 c: AttributeDataType_v3_0.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
