/*
 * Declares an empty downstream content block with no fields of its own, so it marshals as a bare
 * placeholder element inside DownstreamMessages_v5.
 */
package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IPlaceholder;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder", namespace = "urn:X-quest.com:glue/messages/5")
public class Placeholder_v5 extends DownstreamContentBlock_v5 implements Serializable, IPlaceholder {
}
