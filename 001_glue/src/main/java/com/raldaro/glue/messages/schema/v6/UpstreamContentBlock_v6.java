/*
 * Serves as the abstract base for every upstream content block in the version-6 schema, sitting
 * between ContentBlock_v6 and the concrete placeholder and agent blocks.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso pulls the listed subclasses into any JAXB context built from this class, so instances
 * of them can be bound through this base type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/6")
@XmlSeeAlso({ PlaceholderUpstream1_v6.class, PlaceholderUpstream2_v6.class, UpstreamAgentBlock_v6.class })
public abstract class UpstreamContentBlock_v6 extends ContentBlock_v6 implements Serializable, IUpstreamContentBlock {

}
