package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_2.ContentBlockAdapter_v1_2;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.2")
@XmlSeeAlso({
	// JAXB needs every concrete subclass listed here to pick the right class when reading a
	// derived type through this abstract base; a new downstream block type that is not listed
	// here, or reached through one that is, cannot be bound through this base.
	CreateAgent_v1_2.class,
	DataServiceRetention_v1_2.class,
    DownstreamAgentBlock_v1_2.class,
    AgentPropertyQueryResponse_v1_2.class
})
public abstract class DownstreamContentBlock_v1_2
	extends ContentBlockAdapter_v1_2
	implements Serializable, IDownstreamContentBlock {

}
