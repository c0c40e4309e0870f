package com.raldaro.glue.messages.schema.v10;

import com.raldaro.glue.messages.IAllAgentStatusRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Message requesting the listing of all agents that this service has.
 * 
 * <p>Java class for AllAgentStatusRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AllAgentStatusRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/10.0}DownstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllAgentStatusRequest", namespace = "urn:X-quest.com:glue/messages/10.0")
public class AllAgentStatusRequest_v10 extends DownstreamContentBlock_v10 implements Serializable, IAllAgentStatusRequest {

}
