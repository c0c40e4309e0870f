/*
 * Empty upstream block bound to the Placeholder-Upstream-2 type; it carries only the msgid,
 * response-to and sequence attributes from ContentBlock_v8_1.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IPlaceholderUpstream2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Registered through UpstreamContentBlock_v8_1's XmlSeeAlso and built by ObjectFactory.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Upstream-2", namespace = "urn:X-quest.com:glue/messages/8.1")
public class PlaceholderUpstream2_v8_1
    extends UpstreamContentBlock_v8_1
    implements Serializable, IPlaceholderUpstream2
{


}
