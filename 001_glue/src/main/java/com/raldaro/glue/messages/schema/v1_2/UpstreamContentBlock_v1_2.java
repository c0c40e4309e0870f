package com.raldaro.glue.messages.schema.v1_2;

import com.raldaro.glue.messages.IUpstreamContentBlock;
import com.raldaro.glue.messages.schema.adapters.v1_2.ContentBlockAdapter_v1_2;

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
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/1.2")
@XmlSeeAlso({
    // This abstract base type carries no fields of its own. It is the common element type for the
    // upstream message list. The listed subclasses must stay here so JAXB can bind them.
    UpstreamPlaceHolder_v1_2 .class,
    DiscoveryAgentPropertyChangeRequest_v1_2 .class,
    UpstreamAgentBlock_v1_2 .class
})
public abstract class UpstreamContentBlock_v1_2
	extends ContentBlockAdapter_v1_2
    implements Serializable, IUpstreamContentBlock
{

}
