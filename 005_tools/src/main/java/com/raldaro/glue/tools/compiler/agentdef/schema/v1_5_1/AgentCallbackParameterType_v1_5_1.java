package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentCallbackParameterType.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="AgentCallbackParameterType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="string"/>
 *     &lt;enumeration value="int"/>
 *     &lt;enumeration value="long"/>
 *     &lt;enumeration value="double"/>
 *     &lt;enumeration value="boolean"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 *
 */
@XmlType(name = "AgentCallbackParameterType", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1")
@XmlEnum
public enum AgentCallbackParameterType_v1_5_1 {

    /**
     * The literals are lowercase type names in the 1.5.1 namespace. This enum is a distinct type
     * from anything in the 1.5 package, and the two cannot be mixed.
     */
    @XmlEnumValue("string")
    STRING("string"),
    @XmlEnumValue("int")
    INT("int"),
    @XmlEnumValue("long")
    LONG("long"),
    @XmlEnumValue("double")
    DOUBLE("double"),
    @XmlEnumValue("boolean")
    BOOLEAN("boolean");
    private final String value;

    AgentCallbackParameterType_v1_5_1(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "int" returns INT, while "Int", "integer" or null
     * throws IllegalArgumentException.
     */
    public static AgentCallbackParameterType_v1_5_1 fromValue(String v) {
        for (AgentCallbackParameterType_v1_5_1 c: AgentCallbackParameterType_v1_5_1.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
