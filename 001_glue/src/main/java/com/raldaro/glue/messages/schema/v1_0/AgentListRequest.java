package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IAgentListRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Asks the connected bridge for a listing of the agents it holds
 * 
 * <p>Java class for AgentListRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AgentListRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}UpstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AgentListRequest", namespace = "urn:X-quest.com:glue/messages/1.0")
public class AgentListRequest
    extends UpstreamContentBlock
	implements Serializable, IAgentListRequest
{


}
