/*
 * Empty downstream block bound to the Placeholder-Downstream-2 type; it holds only inherited
 * attributes, so getSequenceNumber gives 1 until one is set.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IPlaceholderDownstream2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * DownstreamMessages_v8_1 maps the placeholder-2 element to this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Downstream-2", namespace = "urn:X-quest.com:glue/messages/8.1")
public class PlaceholderDownstream2_v8_1
    extends DownstreamContentBlock_v8_1
    implements Serializable, IPlaceholderDownstream2
{


}
