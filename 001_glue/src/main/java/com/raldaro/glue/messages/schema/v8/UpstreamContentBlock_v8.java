package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Generated POJO class for the UpstreamContentBlock-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/8")
@XmlSeeAlso({ CredentialEvent_v8.class, UpstreamAgentBlock_v8.class, CredentialQueryKeychainsResult_v8.class })
public abstract class UpstreamContentBlock_v8 extends ContentBlock_v8 implements Serializable, IUpstreamContentBlock {

}
