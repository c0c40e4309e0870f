package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IDownstreamAgentBlock;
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
 * <p>Java class for DownstreamAgentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamContentBlock">
 *       &lt;attribute name="agentid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
    // JAXB only knows these subclasses because they are listed here; a new subclass of this block
    // must be added or it cannot be bound when it appears as this type.
    AgentPropertyChange_v10 .class,
    AgentControlServiceRemoteHostQueryResult_v10 .class,
    AgentControlServiceRemoteAgentQueryResult_v10 .class,
    AgentControlServiceRemoteAgentCreateResult_v10 .class
})
public abstract class DownstreamAgentBlock_v10
    extends DownstreamContentBlock_v10
    implements Serializable, IDownstreamAgentBlock
{

    // Written as an XML attribute, not an element; Adapter1 converts between the schema string and
    // UUID. An absent attribute leaves this null.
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
        // May be null when the message carried no agentid attribute.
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
        // Null is accepted and simply drops the attribute on marshalling.
        this.agentid = value;
    }

}
