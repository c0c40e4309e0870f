package com.raldaro.glue.common.util.deployment.resources.schema.current;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for JVMMemoryUnits.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="JVMMemoryUnits">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="kilobyte"/>
 *     &lt;enumeration value="megabyte"/>
 *     &lt;enumeration value="gigabyte"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "JVMMemoryUnits", namespace = "urn:X-quest.com:glue/resource.settings.override/1")
@XmlEnum
public enum JVMMemoryUnits {

    @XmlEnumValue("kilobyte")
    KILOBYTE("kilobyte"),
    @XmlEnumValue("megabyte")
    MEGABYTE("megabyte"),
    @XmlEnumValue("gigabyte")
    GIGABYTE("gigabyte");
    private final String value;

    JVMMemoryUnits(String v) {
        value = v;
    }

    /**
     * Returns the XML literal, not name().
     */
    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML literal rather than the constant name. "megabyte"
     * maps to MEGABYTE, while "MEGABYTE" or null throws IllegalArgumentException carrying the
     * input.
     */
    public static JVMMemoryUnits fromValue(String v) {
        for (JVMMemoryUnits c : JVMMemoryUnits.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
