package com.raldaro.glue.common.util.deployment.resources.schema.current;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamQueueTypes.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="UpstreamQueueTypes">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="upstream"/>
 *     &lt;enumeration value="upstream-verified"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "UpstreamQueueTypes", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
@XmlEnum
public enum UpstreamQueueTypes {

    @XmlEnumValue("upstream")
    UPSTREAM("upstream"),
    @XmlEnumValue("upstream-verified")
    UPSTREAM___VERIFIED("upstream-verified");
    private final String value;

    UpstreamQueueTypes(String v) {
        value = v;
    }

    /**
     * Returns the hyphenated XML literal, not name().
     */
    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML literal. "upstream-verified" maps to
     * UPSTREAM___VERIFIED, while the constant name or null throws IllegalArgumentException with
     * the input as its message.
     */
    public static UpstreamQueueTypes fromValue(String v) {
        for (UpstreamQueueTypes c : UpstreamQueueTypes.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
