/*
 * JAXB binding that gathers the repeated group elements of an agent's properties into a list.
 */
package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5;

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
public class AgentProperties_v1_5
    implements Serializable
{

    // Each repeated element named "group" is bound to this field, which is named groups.
    @XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.5", required = true)
    protected List<Group> groups;

    // This never returns null: the list is created lazily, and groups are added through the
    // returned live list.
    public List<Group> getGroups() {
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return groups;
    }
}
