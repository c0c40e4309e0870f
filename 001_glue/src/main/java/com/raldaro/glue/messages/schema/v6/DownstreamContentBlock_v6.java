/*
 * Abstract JAXB type for downstream content blocks in the version 6 schema, adding no fields to
 * ContentBlock_v6.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso lets a JAXB context built from this type also bind Restart_v6 and
 * PlaceholderDownstream2_v6.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/6")
@XmlSeeAlso({ Restart_v6.class, PlaceholderDownstream2_v6.class })
public abstract class DownstreamContentBlock_v6
	extends ContentBlock_v6
	implements Serializable, IDownstreamContentBlock
{


}
