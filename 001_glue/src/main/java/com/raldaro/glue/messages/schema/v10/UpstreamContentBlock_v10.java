package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="UpstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}ContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
    // Lists the concrete upstream blocks and UpstreamAgentBlock_v10 so JAXB loads them with this
    // base; an unlisted subclass is unknown to the context.
    AgentPropertyQueryRequest_v10 .class,
    AllAgentStatusResponse_v10 .class,
    DiscoveryAgentPropertyChangeRequest_v10 .class,
    UpstreamAgentBlock_v10 .class
})
public abstract class UpstreamContentBlock_v10
    extends ContentBlock_v10
    implements Serializable, IUpstreamContentBlock
{



}
