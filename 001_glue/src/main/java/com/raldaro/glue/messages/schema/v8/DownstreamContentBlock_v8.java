package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the DownstreamContentBlock-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/8")
@XmlSeeAlso({ PlaceholderDownstream2_v8.class, PlaceholderDownstream1_v8.class, 
              DownstreamAgentBlock_v8.class,  })
public abstract class DownstreamContentBlock_v8 extends ContentBlock_v8 implements Serializable, IDownstreamContentBlock {


}
