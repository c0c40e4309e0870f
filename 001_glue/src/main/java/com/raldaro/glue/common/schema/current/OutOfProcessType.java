/*
 * Binds the four string values of the OutOfProcessType schema type in the common 1.4 namespace to
 * enum constants. JAXB reads and writes each constant by its hyphenated lower-case string.
 */
package com.raldaro.glue.common.schema.current;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OutOfProcessType", namespace = "urn:X-quest.com:glue/common/1.4")
@XmlEnum
public enum OutOfProcessType {

	@XmlEnumValue("enabled")
	ENABLED("enabled"), 
    
    @XmlEnumValue("disabled")
	DISABLED("disabled"), 
	
	@XmlEnumValue("concentrator-push")
	CONCENTRATOR___PUSH("concentrator-push"),
	
    @XmlEnumValue("override")
	OVERRIDE("override");
	
	
	/**
	 * Each constant's schema string, which fromValue compares against.
	 */
	private final String value;

	OutOfProcessType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Linear scan with exact, case-sensitive matching: "concentrator-push" gives
	 * CONCENTRATOR___PUSH, while "Override" or null matches nothing and throws
	 * IllegalArgumentException.
	 */
	public static OutOfProcessType fromValue(String v) {
		for (OutOfProcessType c : OutOfProcessType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
