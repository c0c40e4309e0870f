/*
 * JAXB binding for a 1.5 agent callback: a required name plus any number of param children.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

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
public class AgentCallback_v1_5
    implements Serializable
{

    @XmlElement(namespace = "urn:X-quest.com:glue/agent/definition/1.5")
    protected List<Param> param;
    // The name attribute is required by the schema binding.
    @XmlAttribute(name = "name", required = true)
    protected String name;

    // This never returns null: the list is created on first use, and params are added through the
    // returned live list.
    public List<Param> getParam() {
        if (param == null) {
            param = new ArrayList<Param>();
        }
        return param;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
