/*
 * Binds an anonymous element type with two attributes, a callback parameter's type and its name;
 * the empty @XmlType name means it has no schema type of its own and appears only as a child
 * element.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
public class Param
        implements Serializable {

    /**
     * Setting required=true does not make the binding check anything; a missing attribute leaves
     * the field null unless a schema is set on the unmarshaller.
     */
    @XmlAttribute(name = "type", required = true)
    protected AgentCallbackParameterType_v1_5 type;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    public Param() {
    }

    public AgentCallbackParameterType_v1_5 getType() {
        return type;
    }

    public void setType(AgentCallbackParameterType_v1_5 value) {
        this.type = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
