package com.raldaro.glue.messages.schema.v9;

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
 *     &lt;extension base="{urn:X-quest.com:glue/messages/9}UpstreamContentBlock">
 *       &lt;attribute name="agentid" type="{urn:X-quest.com:glue/messages/9}UUIDType" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/9")
@XmlSeeAlso({
    // XmlSeeAlso lets the JAXB context learn these subclasses when it is built from this abstract
    // base, so it can map them.
    VerifiedSubmissionQuery_v9.class,
    TopologyData_v9.class
})
public abstract class UpstreamAgentBlock_v9
    extends UpstreamContentBlock_v9 implements Serializable, IUpstreamAgentBlock
{

    // agentid is written as an XML attribute, and Adapter1 converts between the UUID and its text
    // form; a null value leaves the attribute out.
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
    @Override
    public UUID getAgentid() {
        // May return null when the agentid attribute was absent from the input.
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
    @Override
    public void setAgentid(UUID value) {
        this.agentid = value;
    }

}
