package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IUpstreamAgentBlock;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for UpstreamAgentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}UpstreamContentBlock">
 *       &lt;attribute name="agentid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
    // Upstream blocks that carry an agentid; each must be listed here so JAXB can bind it through
    // this base type.
    AgentControlServiceRemoteAgentSetState_v10 .class,
    AgentControlServiceRemoteAgentQuery_v10 .class,
    AgentControlServiceRemoteHostQuery_v10 .class,
    AgentControlServiceRemoteAgentCreate_v10 .class,
    AgentPropertyChangeRequest_v10 .class
})
public abstract class UpstreamAgentBlock_v10
    extends UpstreamContentBlock_v10
    implements Serializable, IUpstreamAgentBlock
{

    // Serialized as the agentid attribute and converted by Adapter1 between string and UUID;
    // missing means null.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected UUID agentid;

    /**
     * The agentid the incoming message originated from
     *
     * Gets the value of the agentid property.
     *
     * @return
     */
    @Override
    public UUID getAgentid() {
        // Null when the incoming message carried no agentid attribute.
        return agentid;
    }

    /**
     * The agentid the incoming message originated from
     *
     * Sets the value of the agentid property.
     *
     * @param value
     */
    @Override
    public void setAgentid(UUID value) {
        // Setting null removes the attribute from the marshalled output.
        this.agentid = value;
    }

}
