package com.raldaro.glue.common.util.deployment.manifest.schema.current;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ConversionType.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 *
 * <pre>
 * &lt;simpleType name="ConversionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="string"/>
 *     &lt;enumeration value="double"/>
 *     &lt;enumeration value="int"/>
 *     &lt;enumeration value="long"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ConversionType", namespace = "urn:X-quest.com:glue/agent/manifest/1.7.1")
@XmlEnum
public enum ConversionType {

	/**
	 * Each constant's value is the exact XML token. fromValue matches it case-sensitively.
	 */
	@XmlEnumValue("string")
	STRING("string"), @XmlEnumValue("double")
	DOUBLE("double"), @XmlEnumValue("int")
	INT("int"), @XmlEnumValue("long")
	LONG("long");
	private final String value;

	ConversionType(final String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	public static ConversionType fromValue(final String v) {
		for (final ConversionType c : ConversionType.values()) {
			if (c.value.equals(v))
				return c;
		}
		// Unknown or null input throws IllegalArgumentException carrying the bad text. It never
		// returns null.
		throw new IllegalArgumentException(v);
	}

}
