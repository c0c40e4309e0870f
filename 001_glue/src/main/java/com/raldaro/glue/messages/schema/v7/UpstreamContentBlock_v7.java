/*
 * Abstract upstream counterpart of DownstreamContentBlock_v7 that adds no fields to
 * ContentBlock_v7. Its @XmlSeeAlso brings both placeholder blocks and UpstreamAgentBlock_v7 into
 * JAXB contexts built from it.
 */
package com.raldaro.glue.messages.schema.v7;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/7")
@XmlSeeAlso({
    PlaceholderUpstream1_v7 .class,
    PlaceholderUpstream2_v7 .class,
    UpstreamAgentBlock_v7 .class
})
public abstract class UpstreamContentBlock_v7
    extends ContentBlock_v7
    implements Serializable, IUpstreamContentBlock
{


}
