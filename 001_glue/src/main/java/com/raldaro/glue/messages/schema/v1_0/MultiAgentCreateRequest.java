package com.raldaro.glue.messages.schema.v1_0;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request to create one or more agents.
 * 
 * <p>
 * Java class for MultiAgentCreateRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="MultiAgentCreateRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.0}create-agent" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiAgentCreateRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = { "createAgent" })
public class MultiAgentCreateRequest extends UpstreamContentBlock implements Serializable,
		com.raldaro.glue.messages.IMultiAgentCreateRequest {

	// The schema requires at least one create-agent element (minOccurs defaults to 1). An empty
	// list still marshals, but yields a request that does not match the schema.
	@XmlElement(name = "create-agent", namespace = "urn:X-quest.com:glue/messages/1.0")
	protected List<MultiAgentCreateRequestCreateAgent> createAgent;

	/**
	 * Gets the value of the createAgent property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the createAgent property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addCreateAgent(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MultiAgentCreateRequestCreateAgent }
	 * 
	 * 
	 */
	public List<? extends com.raldaro.glue.messages.IMultiAgentCreateRequestCreateAgent> getCreateAgent() {
		// The list is created lazily and kept, so an empty request returns an empty list rather
		// than null.
		if (createAgent == null) {
			createAgent = new ArrayList<MultiAgentCreateRequestCreateAgent>();
		}
		// The live list is returned. Its wildcard type prevents adds, so use addCreateAgent, which
		// casts to MultiAgentCreateRequestCreateAgent and throws for other implementations.
		return createAgent;
	}

	/**
	 * Adds a new value to the createAgent property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MultiAgentCreateRequestCreateAgent }
	 * 
	 * @param value
	 */
	public void addCreateAgent(com.raldaro.glue.messages.IMultiAgentCreateRequestCreateAgent value) {
		((List) getCreateAgent()).add((MultiAgentCreateRequestCreateAgent) value);
	}

	/**
	 * Creates a new value for the createAgent property.
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link MultiAgentCreateRequestCreateAgent }
	 * 
	 */
	public com.raldaro.glue.messages.IMultiAgentCreateRequestCreateAgent createCreateAgent() {
		// The new entry is not attached. It must be passed to addCreateAgent to be part of the
		// request.
		return new MultiAgentCreateRequestCreateAgent();
	}

}
