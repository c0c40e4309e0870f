package com.raldaro.glue.messages.schema.v1_3;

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
 * 
 *         Agent Update Request  (Upstream)
 *       
 * 
 * <p>AgentUpdateRequest クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentUpdateRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent-update" type="{}AgentUpdate" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentUpdateRequest", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "agentUpdate"
})
public class AgentUpdateRequest_v1_3
    extends UpstreamContentBlock_v1_3
    implements Serializable, IAgentUpdateRequest
{

    // Holds zero or more agent-update elements, each an AgentUpdate.
    @XmlElement(name = "agent-update", namespace = "urn:X-quest.com:glue/messages/1.3")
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
        // Created lazily, so an absent element and an empty list look the same and the getter
        // never returns null.
        if (agentUpdate == null) {
            agentUpdate = new ArrayList<AgentUpdate>();
        }
        return this.agentUpdate;
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentUpdateRequest#addAgentUpdate(com.raldaro.glue.messages.IAgentUpdate)
     */
    public void addAgentUpdate(IAgentUpdate value) {
        ((List) getAgentUpdate()).add((AgentUpdate)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentUpdateRequest#createAgentUpdate()
     */
    public IAgentUpdate createAgentUpdate() {
        return (new AgentUpdate());
    }

}
