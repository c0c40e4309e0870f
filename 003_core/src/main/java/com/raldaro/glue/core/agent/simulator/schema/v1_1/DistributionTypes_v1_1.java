/*
 * Maps the three keywords allowed in a 1.1 observation's dist attribute to enum constants, used
 * both by JAXB binding and by lookup from a string.
 */
package com.raldaro.glue.core.agent.simulator.schema.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DistributionTypes", namespace = "urn:X-quest.com:glue/simulator/1.1")
@XmlEnum
public enum DistributionTypes_v1_1 {

    @XmlEnumValue("random")
    RANDOM("random"),
    @XmlEnumValue("linear")
    LINEAR("linear"),
    @XmlEnumValue("static")
    STATIC("static");
    private final String value;

    DistributionTypes_v1_1(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan over the constants: fromValue("static") gives STATIC, while
     * "Static", an unknown word or null matches none and throws IllegalArgumentException.
     */
    public static DistributionTypes_v1_1 fromValue(String v) {
        for (DistributionTypes_v1_1 c: DistributionTypes_v1_1 .values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
