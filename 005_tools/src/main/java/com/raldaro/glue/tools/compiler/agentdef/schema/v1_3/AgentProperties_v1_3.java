package com.raldaro.glue.tools.compiler.agentdef.schema.v1_3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *                   The properties element allows custom sample and topology metadata to be defined for an agent.
 *                 
 * 
 * <p>Java class for AgentProperties complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.3}group" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.3", propOrder = {
    "groups"
})
public class AgentProperties_v1_3
    implements Serializable
{

    // The Java field is plural while the element name is "group". The schema asks for at least one
    // group, but an empty list is accepted here.
    @XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.3", required = true)
    protected List<Group> groups;

    /**
     * Gets the value of the groups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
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
     * @return
     *     The value of the groups property.
     */
    public List<Group> getGroups() {
        // This creates the list lazily, so it never returns null. Items added to the returned list
        // are marshalled as group elements in list order.
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return this.groups;
    }

}
