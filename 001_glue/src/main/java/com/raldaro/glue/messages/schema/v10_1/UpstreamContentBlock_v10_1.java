/*
 * Abstract JAXB base for content blocks sent upstream in the 10.1 namespace; it adds no fields and
 * inherits the message id, response link and sequence attributes from ContentBlock_v10_1.
 */
package com.raldaro.glue.messages.schema.v10_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for UpstreamContentBlock complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/10.1")
@XmlSeeAlso({
    // Listing these subclasses lets a JAXB context that knows this type also bind the concrete
    // upstream blocks.
    RequestAgentManagerRestart_v10_1 .class,
    PlaceHolder10_1U2_v10_1 .class,
    UpstreamAgentBlock_v10_1 .class
})
public abstract class UpstreamContentBlock_v10_1 extends ContentBlock_v10_1 implements Serializable, IUpstreamContentBlock {

}
