package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgent;
import com.raldaro.glue.messages.IAgentSimulatorCreateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The return message containing information about the simulator agents that were created
 * 
 * <p>Java class for AgentSimulatorCreateResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentSimulatorCreateResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element name="simulator-agent" type="{urn:X-quest.com:glue/messages/1.0}Agent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentSimulatorCreateResponse", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "simulatorAgent"
})
public class AgentSimulatorCreateResponse
    extends DownstreamAgentBlock
    implements Serializable, IAgentSimulatorCreateResponse
{

    // The Java name simulatorAgent maps to the hyphenated element name simulator-agent through the
    // name attribute.
    @XmlElement(name = "simulator-agent", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<Agent> simulatorAgent;

    /**
     * 
     * 					The simulator agent that was created
     * 					
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the simulatorAgent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSimulatorAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Agent }
     * 
     * 
     */
    @Override
    public List<? extends IAgent> getSimulatorAgent() {
        // The list is created lazily and returned live, so an empty response gives an empty list.
        if (simulatorAgent == null) {
            simulatorAgent = new ArrayList<Agent>();
        }
        return this.simulatorAgent;
    }

	// The getter returns a wildcard list, so it is cast back to List<Agent> to add; any other
	// IAgent implementation throws ClassCastException.
	@Override
	public void addSimulatorAgent(IAgent value) {
		((List<Agent>) getSimulatorAgent()).add((Agent)value);
	}

	// Use this factory for elements passed to addSimulatorAgent so that its cast holds.
	@Override
	public IAgent createSimulatorAgent() {
		return new Agent();
	}

}
