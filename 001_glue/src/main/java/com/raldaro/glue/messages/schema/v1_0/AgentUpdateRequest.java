package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentUpdate;
import com.raldaro.glue.messages.IAgentUpdateRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * contains updates to all agents that have been added, modified, or deleted from ASP.
 * 
 * <p>Java class for AgentUpdateRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentUpdateRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent-update" type="{urn:X-quest.com:glue/messages/1.0}AgentUpdate" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentUpdateRequest", namespace = "urn:X-quest.com:glue/messages/1.0", propOrder = {
    "agentUpdate"
})
public class AgentUpdateRequest
    extends UpstreamContentBlock
    implements Serializable, IAgentUpdateRequest
{

    // Serialized as zero or more agent-update elements. A null or empty list writes no elements.
    @XmlElement(name = "agent-update", namespace = "urn:X-quest.com:glue/messages/1.0")
    protected List<AgentUpdate> agentUpdate;

    /**
     * Gets the value of the agentUpdate property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the agentUpdate property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAgentUpdate().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgentUpdate }
     * 
     * 
     */
    public List<? extends IAgentUpdate> getAgentUpdate() {
        // The list is created lazily, so after this call the getter never returns null. The
        // returned list is live, not a copy.
        if (agentUpdate == null) {
            agentUpdate = new ArrayList<AgentUpdate>();
        }
        return this.agentUpdate;
    }

    // Adds through the live list. Any IAgentUpdate that is not an AgentUpdate causes a
    // ClassCastException.
    public void addAgentUpdate(IAgentUpdate value) {
        ((List<AgentUpdate> ) this.getAgentUpdate()).add(((AgentUpdate) value));
    }

    // Returns a new AgentUpdate suitable for addAgentUpdate.
    public IAgentUpdate createAgentUpdate() {
        return new AgentUpdate();
    }

}
