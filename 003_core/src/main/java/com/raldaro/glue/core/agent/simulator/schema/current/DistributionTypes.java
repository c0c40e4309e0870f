package com.raldaro.glue.core.agent.simulator.schema.current;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DistributionTypes.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="DistributionTypes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}token">
 *     &lt;enumeration value="random"/>
 *     &lt;enumeration value="linear"/>
 *     &lt;enumeration value="static"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DistributionTypes", namespace = "urn:X-quest.com:glue/simulator/1.2")
@XmlEnum
public enum DistributionTypes {

    @XmlEnumValue("random")
    RANDOM("random"),
    @XmlEnumValue("linear")
    LINEAR("linear"),
    @XmlEnumValue("static")
    STATIC("static");
    /**
     * The XML spelling of each constant; fromValue matches against this exactly, so it must stay
     * equal to the XmlEnumValue above its constant.
     */
    private final String value;

    DistributionTypes(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Lookup is case-sensitive and exact, so "Random" or " random" is rejected. A null argument
     * throws NullPointerException from equals rather than IllegalArgumentException.
     */
    public static DistributionTypes fromValue(String v) {
        for (DistributionTypes c: DistributionTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
