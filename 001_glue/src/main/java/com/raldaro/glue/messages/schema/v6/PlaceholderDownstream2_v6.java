/*
 * Marks a downstream content block that adds no fields of its own; it carries only what
 * DownstreamContentBlock_v6 defines, under the version-6 type name "Placeholder-Downstream-2".
 */
package com.raldaro.glue.messages.schema.v6;

import com.raldaro.glue.messages.IPlaceholderDownstream2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Downstream-2", namespace = "urn:X-quest.com:glue/messages/6")
public class PlaceholderDownstream2_v6 extends DownstreamContentBlock_v6 implements Serializable,
        IPlaceholderDownstream2 {
}
