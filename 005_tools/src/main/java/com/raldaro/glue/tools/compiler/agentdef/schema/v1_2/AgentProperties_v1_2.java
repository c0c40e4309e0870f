package com.raldaro.glue.tools.compiler.agentdef.schema.v1_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AgentProperties complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.2", propOrder = {
    "groups"
})
public class AgentProperties_v1_2
    implements Serializable
{

    // Each entry comes from a "group" element, which the schema marks as required. A list that is
    // still empty when marshalled therefore yields XML that fails the schema.
    @XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.2", required = true)
    protected List<Group> groups;

    /**
     * Gets the value of the groups property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the groups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Group }
     * 
     * 
     */
    public List<Group> getGroups() {
        // The list is created lazily, so callers never get null and additions through the returned
        // list change this object.
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return this.groups;
    }

}
