package com.raldaro.glue.tools.compiler.agentdef.schema.v1_9;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/** 
 * Configuration properties for the agent. 
 * <p>Java class for AgentProperties complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="AgentProperties"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.9}group" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.9", propOrder = {
		"groups"
})
public class AgentProperties_v1_9 implements Serializable {
	// The schema needs one or more groups, but an empty list is still produced and written without
	// complaint.
	@XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.9", required = true)
	protected List<Group> groups;

	/**
	 * Gets the value of the groups property.
	 */
	public List<Group> getGroups() {
		// Never returns null; add groups to the returned list directly.
		if (groups == null) {
			groups = new ArrayList<Group>();
		}
		return this.groups;
	}

}
