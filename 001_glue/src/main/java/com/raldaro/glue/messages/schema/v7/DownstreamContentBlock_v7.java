/*
 * Abstract downstream layer that adds no fields to ContentBlock_v7. Its @XmlSeeAlso brings
 * GlobalLogLevel_v7 and DownstreamAgentBlock_v7 into any JAXB context built from it.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/7")
@XmlSeeAlso({
    GlobalLogLevel_v7 .class,
    DownstreamAgentBlock_v7 .class
})
public abstract class DownstreamContentBlock_v7
    extends ContentBlock_v7
    implements Serializable, IDownstreamContentBlock
{


}
