package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IDownstreamAgentBlock;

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
 * Java class for DownstreamAgentBlock complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamAgentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamContentBlock">
 *       &lt;attribute name="agentid">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamAgentBlock", namespace = "urn:X-quest.com:glue/messages/1.3")
@XmlSeeAlso(SetAgentState_v1_3.class)
public abstract class DownstreamAgentBlock_v1_3 extends DownstreamContentBlock_v1_3 implements Serializable, IDownstreamAgentBlock
{

    /**
     * Optional attribute that stays null when absent. Uses the v1_0 UUID adapter so the text form
     * matches the other id attributes.
     */
    @XmlAttribute(name = "agentid")
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID agentid;

    /**
     * Gets the value of the agentid property.
     *
     * @return possible object is {@link UUID }
     */
    public UUID getAgentid()
    {
        return agentid;
    }

    /**
     * Sets the value of the agentid property.
     *
     * @param value allowed object is {@link UUID }
     */
    public void setAgentid(final UUID value)
    {
        agentid = value;
    }

}
