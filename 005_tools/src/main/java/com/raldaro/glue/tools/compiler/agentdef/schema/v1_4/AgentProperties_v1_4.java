package com.raldaro.glue.tools.compiler.agentdef.schema.v1_4;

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
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType name="AgentProperties">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/agent/definition/1.4}group" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentProperties", namespace = "urn:X-quest.com:glue/agent/definition/1.4", propOrder = { "groups" })
public class AgentProperties_v1_4 implements Serializable {

	// Named groups in Java but bound to the "group" element. The schema needs at least one, which
	// is only enforced when validating.
	@XmlElement(name = "group", namespace = "urn:X-quest.com:glue/agent/definition/1.4", required = true)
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
		// Lazily created so the getter never returns null. An empty list would marshal to a
		// properties element that the schema rejects.
		if (groups == null) {
			groups = new ArrayList<Group>();
		}
		return this.groups;
	}

}
