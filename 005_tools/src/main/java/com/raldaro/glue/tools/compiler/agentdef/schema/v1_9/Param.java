package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>Holds the required "type" and "name" attributes of a callback parameter.
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Param implements Serializable
{

    /**
     * Both attributes are marked required, but JAXB does not reject a missing attribute during a
     * plain unmarshal; unless schema validation is turned on, the field just stays null.
     */
    @XmlAttribute(name = "type", required = true)
    protected AgentCallbackParameterType_v1_9 type;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the type property.
     * 
     */
    public AgentCallbackParameterType_v1_9 getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     */
    public void setType(AgentCallbackParameterType_v1_9 value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     */
    public void setName(String value) {
        this.name = value;
    }

}
