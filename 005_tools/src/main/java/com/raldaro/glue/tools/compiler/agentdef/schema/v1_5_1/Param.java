package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Anonymous type for a callback parameter: a required type and a required name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Param
    implements Serializable
{

    /**
     * The enum type is bound from the attribute text; if the text matches no constant, the field
     * is left null.
     */
    @XmlAttribute(name = "type", required = true)
    protected AgentCallbackParameterType_v1_5_1 type;
    /**
     * Required by the schema; this class does not check parameter names for uniqueness or format.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link AgentCallbackParameterType_v1_5_1 }
     *     
     */
    public AgentCallbackParameterType_v1_5_1 getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentCallbackParameterType_v1_5_1 }
     *     
     */
    public void setType(AgentCallbackParameterType_v1_5_1 value) {
        this.type = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
