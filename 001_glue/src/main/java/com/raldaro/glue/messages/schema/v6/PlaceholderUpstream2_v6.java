/*
 * Adds no fields of its own to UpstreamContentBlock_v6; UpstreamMessages_v6 maps it to the
 * "placeholder-2" element of the version-6 namespace.
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IPlaceholderUpstream2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Upstream-2", namespace = "urn:X-quest.com:glue/messages/6")
public class PlaceholderUpstream2_v6 extends UpstreamContentBlock_v6 implements Serializable, IPlaceholderUpstream2 {

}
