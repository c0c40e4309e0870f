package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CollectorIntervalUnits.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="CollectorIntervalUnits">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="milliseconds"/>
 *     &lt;enumeration value="seconds"/>
 *     &lt;enumeration value="minutes"/>
 *     &lt;enumeration value="hours"/>
 *     &lt;enumeration value="days"/>
 *     &lt;enumeration value="cron"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "CollectorIntervalUnits", namespace = "urn:X-quest.com:glue/agent/definition/1.4")
@XmlEnum
public enum CollectorIntervalUnits_v1_4 {

    /**
     * Each XmlEnumValue must match its constructor argument so that value() and fromValue agree
     * with the XML form.
     */
    @XmlEnumValue("milliseconds")
    MILLISECONDS("milliseconds"),
    @XmlEnumValue("seconds")
    SECONDS("seconds"),
    @XmlEnumValue("minutes")
    MINUTES("minutes"),
    @XmlEnumValue("hours")
    HOURS("hours"),
    @XmlEnumValue("days")
    DAYS("days"),
    /**
     * Unlike the five units above, cron names no fixed length of time. Code that turns a unit into
     * a duration has to handle it apart.
     */
    @XmlEnumValue("cron")
    CRON("cron");
    private final String value;

    CollectorIntervalUnits_v1_4(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Case-sensitive: "seconds" maps to SECONDS, while "Seconds" throws IllegalArgumentException.
     * A null input throws as well.
     */
    public static CollectorIntervalUnits_v1_4 fromValue(String v) {
        for (CollectorIntervalUnits_v1_4 c: CollectorIntervalUnits_v1_4.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
