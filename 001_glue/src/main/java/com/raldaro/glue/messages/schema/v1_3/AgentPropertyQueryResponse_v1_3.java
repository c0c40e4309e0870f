package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgentPropertyQueryResponse;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Agent Property Query Response (Downstream)
 *       
 * 
 * <p>AgentPropertyQueryResponse クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyQueryResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamContentBlock">
 *       &lt;sequence>
 *         &lt;element name="agent" type="{urn:X-quest.com:glue/messages/1.3}BridgeAgent"/>
 *         &lt;element name="primaryasp" type="{urn:X-quest.com:glue/messages/1.3}PrimaryASP"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyQueryResponse", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "agent",
    "primaryasp"
})
public class AgentPropertyQueryResponse_v1_3
    extends DownstreamContentBlock_v1_3
    implements Serializable, IAgentPropertyQueryResponse
{

    // Both elements are required by the schema; nothing here checks that, so a response built with
    // either left null still breaks the schema.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected BridgeAgent_v1_3 agent;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3", required = true)
    protected PrimaryASP_v1_2 primaryasp;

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

    /**
     * Gets the value of the primaryasp property.
     * 
     * @return
     *     possible object is
     *     {@link PrimaryASP_v1_2 }
     *     
     */
    public IPrimaryASP getPrimaryasp() {
        return primaryasp;
    }

    /**
     * Sets the value of the primaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrimaryASP_v1_2 }
     *     
     */
    public void setPrimaryasp(PrimaryASP_v1_2 value) {
        this.primaryasp = value;
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyQueryResponse#setAgent(com.raldaro.glue.messages.IBridgeAgent)
     */
    public void setAgent(IBridgeAgent value) {
        setAgent((BridgeAgent_v1_3)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyQueryResponse#createIBridgeAgent()
     */
    public IBridgeAgent createIBridgeAgent() {
        return (new BridgeAgent_v1_3());
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyQueryResponse#setPrimaryasp(com.raldaro.glue.messages.IPrimaryASP)
     */
    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP_v1_2)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyQueryResponse#createIPrimaryASP()
     */
    public IPrimaryASP createIPrimaryASP() {
        return (new PrimaryASP_v1_2());
    }

}
