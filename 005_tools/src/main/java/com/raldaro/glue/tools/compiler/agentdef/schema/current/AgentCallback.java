/*
 * JAXB binding for a named callback on an agent, carrying an ordered list of param children. It is
 * reached through Agent.getCallback. Like the other schema nodes, accept passes only this object
 * to the visitor and does not visit its params.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentCallback", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "param"
})
public class AgentCallback implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Param> param;
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // Created lazily on first call and returned live, so a callback without params still yields a
    // non-null, empty list.
    public List<Param> getParam() {
        if (param == null) {
            param = new ArrayList<Param>();
        }
        return this.param;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
