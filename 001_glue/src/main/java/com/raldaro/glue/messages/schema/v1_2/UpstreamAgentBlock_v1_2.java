package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IUpstreamAgentBlock;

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
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}UpstreamContentBlock">
 *       &lt;attribute name="agentid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.2")
@XmlSeeAlso({
    // @XmlSeeAlso makes JAXB load these subclasses along with this abstract type. Without it, they
    // could not be bound when only the base type is known.
    AgentPropertyChangeRequest_v1_2 .class,
    AgentCallbackException_v1_2 .class,
    AgentCallbackList_v1_2 .class,
    TopologyData_v1_2 .class
})
public abstract class UpstreamAgentBlock_v1_2
    extends UpstreamContentBlock_v1_2
    implements Serializable, IUpstreamAgentBlock
{

    // Adapter1 converts the agentid attribute text to and from UUID. The attribute is optional, so
    // the value may be null.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1 .class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     * @return
     *     possible object is
     *     {@link UUID }
     *     
     */
    public UUID getAgentid() {
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     * 
     * @param value
     *     allowed object is
     *     {@link UUID }
     *     
     */
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
