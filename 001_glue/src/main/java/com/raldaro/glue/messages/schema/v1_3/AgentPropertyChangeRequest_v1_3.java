package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IAgentPropertyChangeRequest;
import com.raldaro.glue.messages.IPrimaryASP;
import com.raldaro.glue.messages.ISecondaryASP;
import com.raldaro.glue.messages.schema.v1_2.PrimaryASP_v1_2;
import com.raldaro.glue.messages.schema.v1_2.SecondaryASP_v1_2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 *         Agent Property Change Request (Upstream)
 *       
 * 
 * <p>AgentPropertyChangeRequest クラスの Java 素材。
 * 
 * <p>次のスキーマの フラグメントは、このクラス内に期待されたコンテンツを指定します。
 * 
 * <pre>
 * &lt;complexType name="AgentPropertyChangeRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}UpstreamAgentBlock">
 *       &lt;sequence>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}primaryasp" minOccurs="0"/>
 *         &lt;element ref="{urn:X-quest.com:glue/messages/1.3}secondaryasp" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentPropertyChangeRequest", namespace = "urn:X-quest.com:glue/messages/1.3", propOrder = {
    "primaryasp",
    "secondaryasp"
})
public class AgentPropertyChangeRequest_v1_3
    extends UpstreamAgentBlock_v1_3
    implements Serializable, IAgentPropertyChangeRequest
{

    // Element types come from the 1.2 package but are bound here under the 1.3 namespace; both
    // elements are optional, so either field may be null.
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected PrimaryASP_v1_2 primaryasp;
    @XmlElement(namespace = "urn:X-quest.com:glue/messages/1.3")
    protected SecondaryASP_v1_2 secondaryasp;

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

    /**
     * Gets the value of the secondaryasp property.
     * 
     * @return
     *     possible object is
     *     {@link SecondaryASP_v1_2 }
     *     
     */
    public ISecondaryASP getSecondaryasp() {
        return secondaryasp;
    }

    /**
     * Sets the value of the secondaryasp property.
     * 
     * @param value
     *     allowed object is
     *     {@link SecondaryASP_v1_2 }
     *     
     */
    public void setSecondaryasp(SecondaryASP_v1_2 value) {
        this.secondaryasp = value;
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyChangeRequest#setPrimaryasp(com.raldaro.glue.messages.IPrimaryASP)
     */
    public void setPrimaryasp(IPrimaryASP value) {
        setPrimaryasp((PrimaryASP_v1_2)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyChangeRequest#createIPrimaryASP()
     */
    public IPrimaryASP createIPrimaryASP() {
        return (new PrimaryASP_v1_2());
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyChangeRequest#setSecondaryasp(com.raldaro.glue.messages.ISecondaryASP)
     */
    public void setSecondaryasp(ISecondaryASP value) {
        setSecondaryasp((SecondaryASP_v1_2)value);
    }

    /* (非 Javadoc)
     * @see com.raldaro.glue.messages.IAgentPropertyChangeRequest#createISecondaryASP()
     */
    public ISecondaryASP createISecondaryASP() {
        return (new SecondaryASP_v1_2());
    }

}
