package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * 
 * Downstream Message types that use the {@link DownstreamMessages_v5} element.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/5")
@XmlSeeAlso( { Placeholder_v5.class, CredentialConnectionTest_v5.class })
public abstract class DownstreamContentBlock_v5 extends ContentBlock_v5 implements Serializable,
		IDownstreamContentBlock {

}
