package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IPlaceholderDownstream2;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the Placeholder-Downstream-2-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Downstream-2", namespace = "urn:X-quest.com:glue/messages/8")
public class PlaceholderDownstream2_v8 extends DownstreamContentBlock_v8 implements Serializable, IPlaceholderDownstream2 {

}
