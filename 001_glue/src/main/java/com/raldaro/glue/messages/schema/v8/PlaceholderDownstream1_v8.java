package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IPlaceholderDownstream1;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the Placeholder-Downstream-1-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Placeholder-Downstream-1", namespace = "urn:X-quest.com:glue/messages/8")
public class PlaceholderDownstream1_v8 extends DownstreamContentBlock_v8 implements Serializable, IPlaceholderDownstream1 {

}
