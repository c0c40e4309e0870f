package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgentDeleteRequest;
import com.raldaro.glue.messages.IBridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Agent Delete Request (Upstream)
 *         
 *         Use this to delete a stale or unused agent object.
 *       
 * 
 * <p>AgentDeleteRequest クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentDeleteRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.3}BridgeAgent" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentDeleteRequest", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "agent"
})
public class AgentDeleteRequest_v1_3
    extends UpstreamContentBlock_v1_3
    implements Serializable, IAgentDeleteRequest
{

    // Optional in the schema (minOccurs 0), so agent stays null when the element is absent from
    // the message.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected BridgeAgent_v1_3 agent;

    /**
     * Gets the value of the agent property.
     * 
     * @return
     *     possible object is
     *     {@link BridgeAgent_v1_3 }
     *     
     */
    public IBridgeAgent getAgent() {
        return agent;
    }

    /**
     * Sets the value of the agent property.
     * 
     * @param value
     *     allowed object is
     *     {@link BridgeAgent_v1_3 }
     *     
     */
    public void setAgent(BridgeAgent_v1_3 value) {
        this.agent = value;
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentDeleteRequest#setAgent(com.raldaro.glue.messages.IBridgeAgent)
     */
    public void setAgent(IBridgeAgent value) {
        setAgent((BridgeAgent_v1_3)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentDeleteRequest#createIBridgeAgent()
     */
    public IBridgeAgent createIBridgeAgent() {
        return (new BridgeAgent_v1_3());
    }

}
