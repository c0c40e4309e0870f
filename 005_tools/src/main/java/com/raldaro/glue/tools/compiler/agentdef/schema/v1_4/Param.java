package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The empty type name makes this an anonymous type. Both attributes are required by the schema.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Param implements Serializable {

    /**
     * The type is bound from the attribute text to AgentCallbackParameterType_v1_4; text that does
     * not match any constant reads back as null.
     */
    @XmlAttribute(name = "type", required = true)
    protected AgentCallbackParameterType_v1_4 type;
    /**
     * The schema requires this name, but a null value is still marshalled without it.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     *         {@link AgentCallbackParameterType_v1_4 }
     */
    public AgentCallbackParameterType_v1_4 getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link AgentCallbackParameterType_v1_4 }
     */
    public void setType(AgentCallbackParameterType_v1_4 value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

}
