package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IAgentCallbackPrimitive;
import com.raldaro.glue.messages.IInvokeAgentCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for InvokeAgentCallback complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="InvokeAgentCallback">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="parameter" type="{urn:X-quest.com:glue/messages/1.2}AgentCallbackPrimitive" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvokeAgentCallback", namespace = "urn:X-quest.com:glue/messages/1.2", propOrder = { "parameter" })
public class InvokeAgentCallback_v1_2
	extends DownstreamAgentBlock_v1_2
	implements Serializable, IInvokeAgentCallback {

	// Parameters keep document order, which the schema sequence preserves on output.
	@XmlElement(namespace = "urn:X-quest.com:glue/messages/1.2")
	protected List<AgentCallbackPrimitive_v1_2> parameter;
	@XmlAttribute(name = "name")
	protected String name;

	/**
	 * Gets the value of the parameter property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the parameter property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * addParameter(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link AgentCallbackPrimitive_v1_2 }
	 * 
	 * 
	 */
	@Override
	public List<? extends IAgentCallbackPrimitive> getParameter() {
		// The returned list is the live field, typed as a wildcard so callers add through
		// addParameter.
		if (parameter == null) {
			parameter = new ArrayList<AgentCallbackPrimitive_v1_2>();
		}
		return this.parameter;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	@Override
	public void setName(String value) {
		this.name = value;
	}

	// Only AgentCallbackPrimitive_v1_2 or subclasses are accepted; other implementations throw
	// ClassCastException.
	@Override
	public void addParameter(IAgentCallbackPrimitive value) {
		((List<AgentCallbackPrimitive_v1_2>) getParameter()).add((AgentCallbackPrimitive_v1_2) value);
	}

	// Produces the concrete type that addParameter's cast accepts.
	@Override
	public IAgentCallbackPrimitive createParameter() {
		return new AgentCallbackPrimitive_v1_2();
	}
}
