package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentListResponse;
import com.raldaro.glue.messages.IBridgeAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response containing a list of the agents the bridge knows about
 * 
 * <p>Java class for AgentListResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentListResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.0}BridgeAgent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentListResponse", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agent"
})
public class AgentListResponse
    extends DownstreamContentBlock
    implements Serializable, IAgentListResponse
{

    // A response with no agent elements leaves this field null until getAgent creates the list.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<BridgeAgent> agent;

    /**
     * Gets the value of the agent property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agent property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgent().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link BridgeAgent }
     * 
     * 
     */
    @Override
    public List<? extends IBridgeAgent> getAgent() {
        // The list is created lazily, so an empty response still returns an empty list rather than
        // null.
        if (agent == null) {
            agent = new ArrayList<BridgeAgent>();
        }
        return this.agent;
    }

	// Only BridgeAgent instances are accepted; the cast throws ClassCastException for any other
	// IBridgeAgent.
	@Override
	public void addAgent(IBridgeAgent value) {
		((List<BridgeAgent>) this.getAgent()).add((BridgeAgent) value);
	}
	
	// Use this factory for elements passed to addAgent so that its cast holds.
	@Override
	public IBridgeAgent createAgent() {
		return new BridgeAgent();
	}

}
