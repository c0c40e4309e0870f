package com.raldaro.glue.common.util.deployment.manifest.schema.v1_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConversionType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="ConversionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="string"/>
 *     &lt;enumeration value="double"/>
 *     &lt;enumeration value="int"/>
 *     &lt;enumeration value="long"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "ConversionType", namespace = "urn:X-quest.com:glue/agent/manifest/1.1")
@XmlEnum
public enum ConversionType_v1_1 {

    /**
     * The XML form is the lowercase text given here. Renaming a constant doesn't change what is
     * read or written, but changing the text does.
     */
    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("double")
    DOUBLE("double"),
    @XmlEnumValue("int")
    INT("int"),
    @XmlEnumValue("long")
    LONG("long");
    private final String value;

    ConversionType_v1_1(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive. An unknown value or null throws
     * IllegalArgumentException with that value as the message.
     */
    public static ConversionType_v1_1 fromValue(String v) {
        for (ConversionType_v1_1 c: ConversionType_v1_1.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
