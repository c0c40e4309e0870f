/*
 * Binds the same four OutOfProcessType strings under the common 1.3 namespace, as a separate Java
 * type so both schema versions can be bound side by side. Each constant keeps its string for
 * lookup.
 */
package com.raldaro.glue.common.schema.v1_3;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OutOfProcessType", namespace = "urn:X-quest.com:glue/common/1.3")
@XmlEnum
public enum OutOfProcessType_v1_3 {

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

	OutOfProcessType_v1_3(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Exact, case-sensitive scan over all constants: "enabled" gives ENABLED, while "Enabled", an
	 * unknown string or null throws IllegalArgumentException.
	 */
	public static OutOfProcessType_v1_3 fromValue(String v) {
		for (OutOfProcessType_v1_3 c : OutOfProcessType_v1_3.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
}
