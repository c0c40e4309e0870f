package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IDeleteAgent;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The message triggers a delete of the agent.
 * 
 * <p>Java class for DeleteAgent complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DeleteAgent">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.0}DownstreamAgentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteAgent", namespace = "urn:X-quest.com:glue/messages/1.0")
public class DeleteAgent
    extends DownstreamAgentBlock
    implements Serializable, IDeleteAgent
{

}
