package com.raldaro.glue.messages.schema.v4;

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
 * <p>
 * Java class for UpstreamAgentBlock complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/4}UpstreamContentBlock">
 *       &lt;attribute name="agentid" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/4")
@XmlSeeAlso({
        // XmlSeeAlso lets JAXB know the concrete subclasses of this abstract type, so they can be
        // bound when only the base type is referenced.
        CredentialAgentEvent_v4.class,
        CredentialAgentQuery_v4.class,
        TopologyData_v4.class
})
public abstract class UpstreamAgentBlock_v4
        extends UpstreamContentBlock_v4
        implements Serializable, IUpstreamAgentBlock
{

    // The UUID is written as a string attribute through Adapter1; a null agentid leaves the
    // attribute out.
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     * 
     * @return possible object is {@link UUID }
     * 
     */
    @Override
    public UUID getAgentid() {
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     * 
     * @param value
     *            allowed object is {@link UUID }
     * 
     */
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
