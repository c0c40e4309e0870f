package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for DownstreamContentBlock complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DownstreamContentBlock">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}ContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.3")
@XmlSeeAlso({LogsFromAllAgentsRequest_v1_3.class, CreateAgent_v1_3.class, DownstreamAgentBlock_v1_3.class, AgentListResponse_v1_3.class, AgentPropertyQueryResponse_v1_3.class})
public abstract class DownstreamContentBlock_v1_3 extends ContentBlock_v1_3 implements Serializable, IDownstreamContentBlock
{

}
