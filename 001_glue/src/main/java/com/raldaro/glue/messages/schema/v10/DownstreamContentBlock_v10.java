package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DownstreamContentBlock complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamContentBlock">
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
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/10.0")
@XmlSeeAlso({
    // Lists the concrete downstream blocks, directly or through DownstreamAgentBlock_v10, that
    // JAXB must load alongside this base type; a subclass missing here is unknown to the context.
    AllAgentStatusRequest_v10 .class,
    DownstreamAgentBlock_v10 .class,
    AgentPropertyQueryResponse_v10 .class
})
public abstract class DownstreamContentBlock_v10
    extends ContentBlock_v10
    implements Serializable, IDownstreamContentBlock
{



}
