package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IListAgentCallbacks;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ListAgentCallbacks complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="ListAgentCallbacks">
 *   &lt;complexContent>
 *     &lt;extension base="{urn:X-quest.com:glue/messages/1.2}DownstreamAgentBlock">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ListAgentCallbacks", namespace = "urn:X-quest.com:glue/messages/1.2")
public class ListAgentCallbacks_v1_2
	extends DownstreamAgentBlock_v1_2
	implements Serializable, IListAgentCallbacks {

}
