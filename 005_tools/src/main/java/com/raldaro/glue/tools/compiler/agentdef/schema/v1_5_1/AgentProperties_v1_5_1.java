package com.raldaro.glue.tools.compiler.agentdef.schema.v1_5_1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for AgentProperties complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="AgentProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="group" type="{urn:X-quest.com:glue/agent/definition/1.5.1}Group" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", propOrder = { "groups" })
public class AgentProperties_v1_5_1 implements Serializable {

    // The field is named groups but maps to repeated "group" elements. The schema requires at
    // least one, which this class does not check.
    @XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.5.1", required = true)
    protected List<Group> groups;

    /**
     * Gets the value of the groups property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the groups property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getGroups().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Group }
     * 
     * 
     */
    public List<Group> getGroups() {
        // The list is created lazily, so the getter returns an empty list rather than null when no
        // groups were read.
        if (groups == null) {
            groups = new ArrayList<Group>();
        }
        return this.groups;
    }

}
