/*
 * Maps the four OutOfProcessType strings of the 1.5 common namespace to enum constants for JAXB.
 * Each constant keeps its XML string, so value() and fromValue() convert in both directions.
 */
package com.raldaro.glue.common.schema.v1_5;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OutOfProcessType", namespace = "urn:X-quest.com:glue/common/1.5")
@XmlEnum
public enum OutOfProcessType_v1_5 {

    @XmlEnumValue("enabled")
    ENABLED("enabled"),
    @XmlEnumValue("disabled")
    DISABLED("disabled"),
    @XmlEnumValue("concentrator-push")
    CONCENTRATOR___PUSH("concentrator-push"),
    @XmlEnumValue("override")
    OVERRIDE("override");
    private final String value;

    OutOfProcessType_v1_5(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * This is a linear, case-sensitive exact match, and any unmatched or null argument throws
     * IllegalArgumentException.
     */
    public static OutOfProcessType_v1_5 fromValue(String v) {
        for (OutOfProcessType_v1_5 c: OutOfProcessType_v1_5 .values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
