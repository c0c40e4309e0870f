package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IAgentStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * 
 *         Agent Status  (Upstream)
 *         
 *         Use this to Set and Agent's "state" to something other 
 *         than "primary".
 *       
 * 
 * <p>AgentStatus クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentStatus">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamAgentBlock">
 *       &lt;attribute name="state" type="{urn:X-quest.com:glue/messages/1.3}AgentState" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentStatus", namespace = "urn:X-quest.com:glue/messages/1.3")
public class AgentStatus_v1_3
    extends UpstreamAgentBlock_v1_3
    implements Serializable, IAgentStatus
{

    /**
     * An optional attribute converted through Adapter1; it is null when the attribute is missing,
     * and setting null leaves it out when marshalled.
     */
    @XmlAttribute(name = "state")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected AgentState state;

    /**
     * Gets the value of the state property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    public AgentState getState() {
        return state;
    }

    /**
     * Sets the value of the state property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    public void setState(AgentState value) {
        this.state = value;
    }

}
