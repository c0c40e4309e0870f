package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.AgentState;
import com.raldaro.glue.messages.IBridgeAgent;
import com.raldaro.glue.messages.schema.v1_0.BridgeAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>BridgeAgent クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="BridgeAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}BridgeAgent">
 *       &lt;attribute name="state1_3" type="{urn:X-quest.com:glue/messages/1.3}AgentState" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BridgeAgent", namespace = "urn:X-quest.com:glue/messages/1.3")
public class BridgeAgent_v1_3
    extends BridgeAgent
    implements Serializable, IBridgeAgent
{

    /**
     * Extra 1.3 state carried on top of the 1.0 BridgeAgent fields; the field is named state13 but
     * maps to the "state1_3" attribute, so renaming one does not rename the other.
     */
    @XmlAttribute(name = "state1_3")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected AgentState state13;

    /**
     * Gets the value of the state13 property.
     * 
     * @return
     *     possible object is
     *     {@link AgentState }
     *     
     */
    @Override
    public AgentState getState1_3() {
        return state13;
    }

    /**
     * Sets the value of the state13 property.
     * 
     * @param value
     *     allowed object is
     *     {@link AgentState }
     *     
     */
    @Override
    public void setState1_3(AgentState value) {
        this.state13 = value;
    }

}
