package com.raldaro.glue.messages.schema.v1_3;

import com.raldaro.glue.messages.ILogsFromAllAgentsRequest;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for LogsFromAllAgentsRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="LogsFromAllAgentsRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.3}DownstreamContentBlock">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogsFromAllAgentsRequest", namespace = "urn:X-quest.com:glue/messages/1.3")
public class LogsFromAllAgentsRequest_v1_3 extends DownstreamContentBlock_v1_3 implements Serializable, ILogsFromAllAgentsRequest
{

}
