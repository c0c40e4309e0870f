/*
 * Abstract base for upstream 8.1 blocks that adds nothing to ContentBlock_v8_1, keeping upstream
 * types apart from downstream ones.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/8.1")
@XmlSeeAlso({
    // These subclasses, including the abstract UpstreamAgentBlock_v8_1 that adds agentid, join the
    // JAXB context through this list.
    PlaceholderUpstream1_v8_1 .class,
    PlaceholderUpstream2_v8_1 .class,
    UpstreamAgentBlock_v8_1 .class
})
public abstract class UpstreamContentBlock_v8_1
    extends ContentBlock_v8_1
    implements Serializable, IUpstreamContentBlock
{


}
