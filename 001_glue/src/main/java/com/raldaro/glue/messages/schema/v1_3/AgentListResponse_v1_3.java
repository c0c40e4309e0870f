package com.raldaro.glue.messages.schema.v1_3;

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
 * 
 *         Agent List Response (Downstream)
 *       
 * 
 * <p>AgentListResponse クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentListResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.3}BridgeAgent" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentListResponse", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "agent"
})
public class AgentListResponse_v1_3
    extends DownstreamContentBlock_v1_3
    implements Serializable, IAgentListResponse
{

    // Holds zero or more agents; JAXB fills it with BridgeAgent_v1_3 instances on unmarshal.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected List<BridgeAgent_v1_3> agent;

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
     * {@link BridgeAgent_v1_3 }
     * 
     * 
     */
    public List<? extends IBridgeAgent> getAgent() {
        // Created lazily, so an absent element and an empty list look the same to callers, and the
        // getter never returns null.
        if (agent == null) {
            agent = new ArrayList<BridgeAgent_v1_3>();
        }
        return this.agent;
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentListResponse#addAgent(com.raldaro.glue.messages.IBridgeAgent)
     */
    public void addAgent(IBridgeAgent value) {
        ((List) getAgent()).add((BridgeAgent_v1_3)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentListResponse#createAgent()
     */
    public IBridgeAgent createAgent() {
        return (new BridgeAgent_v1_3());
    }

}
