/*
 * Declares the "empty" upstream message type in the 1.1 namespace. It adds no fields and reuses
 * the 1.0 EmptyUpstream structure. UpstreamMessages_v1_1 lists it as the "empty" element choice.
 */
package com.raldaro.glue.messages.schema.v1_1;

import com.raldaro.glue.messages.IEmptyUpstream;
import com.raldaro.glue.messages.schema.v1_0.EmptyUpstream;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmptyUpstream", namespace = "urn:X-quest.com:glue/messages/1.1")
public class EmptyUpstream_v1_1 extends EmptyUpstream implements Serializable, IEmptyUpstream {
}
