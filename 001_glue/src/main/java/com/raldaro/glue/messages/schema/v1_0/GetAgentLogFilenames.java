package com.raldaro.glue.messages.schema.v1_0;

import com.raldaro.glue.messages.IGetAgentLogFilenames;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetAgentLogFilenames complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetAgentLogFilenames">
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
@XmlType(name = "GetAgentLogFilenames", namespace = "urn:X-quest.com:glue/messages/1.0")
public class GetAgentLogFilenames
    extends DownstreamAgentBlock
    implements Serializable, IGetAgentLogFilenames
{


}
