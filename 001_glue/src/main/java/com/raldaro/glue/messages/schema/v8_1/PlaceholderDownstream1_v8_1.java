/*
 * Empty downstream block bound to the Placeholder-Downstream-1 type; it holds only inherited
 * attributes, so getSequenceNumber gives 1 until one is set.
 */
package com.raldaro.glue.messages.schema.v8_1;

import com.raldaro.glue.messages.IPlaceholderDownstream1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * No element name in DownstreamMessages_v8_1 maps to this class; it is registered only through
 * XmlSeeAlso.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Downstream-1", namespace = "urn:X-quest.com:glue/messages/8.1")
public class PlaceholderDownstream1_v8_1
    extends DownstreamContentBlock_v8_1
    implements Serializable, IPlaceholderDownstream1
{


}
