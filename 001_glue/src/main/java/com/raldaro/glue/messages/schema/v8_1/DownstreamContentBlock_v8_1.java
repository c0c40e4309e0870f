/*
 * Abstract base for downstream blocks in the 8.1 namespace; it adds no fields, so subtypes carry
 * only the inherited msgid, response-to and sequence attributes.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/8.1")
@XmlSeeAlso({
    // XmlSeeAlso pulls these subclasses into the JAXB context whenever this base type is bound.
    PlaceholderDownstream2_v8_1 .class,
    PlaceholderDownstream1_v8_1 .class,
    UndeployGAR_v8_1 .class,
    DownstreamAgentBlock_v8_1 .class
})
public abstract class DownstreamContentBlock_v8_1
    extends ContentBlock_v8_1
    implements Serializable, IDownstreamContentBlock
{


}
