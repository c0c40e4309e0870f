/*
 * JAXB binding for an agent's properties block, an ordered list of group elements bound to Group.
 * accept passes only this node to the visitor, not its groups.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.current;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.5", propOrder = {
    "groups"
})
public class AgentProperties implements Serializable
{

    // The schema marks group as required, but the getter still creates an empty list when none
    // were unmarshalled.
    @XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected List<Group> groups;

    public List<Group> getGroups() {
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return this.groups;
    }

    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

}
