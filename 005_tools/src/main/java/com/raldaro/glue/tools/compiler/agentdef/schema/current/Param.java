package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Param
    implements Serializable
{

    /**
     * Required callback parameter type; may be null on an instance built in code until setType is
     * called.
     */
    @XmlAttribute(name = "type", required = true)
    protected AgentCallbackParameterType type;
    /**
     * Required name, stored as given with no check for uniqueness among parameters of the same
     * callback.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;

    /**
     * Gets the value of the type property.
     *
     * @return
     *     possible object is
     *     {@link AgentCallbackParameterType }
     *
     */
    public AgentCallbackParameterType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *     allowed object is
     *     {@link AgentCallbackParameterType }
     *
     */
    public void setType(AgentCallbackParameterType value) {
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

    /**
     * Plain method, not an override, since Param extends only Object.
     */
    public void accept(Visitor v) {
        v.visit(this);
    }

}
