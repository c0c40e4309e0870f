/*
 * Abstract JAXB type for upstream content blocks in the version 5 schema, adding no fields to
 * ContentBlock_v5.
 */
package com.raldaro.glue.messages.schema.v5;

import com.raldaro.glue.messages.IUpstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * XmlSeeAlso lets a JAXB context built from this type bind each listed subclass too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/5")
@XmlSeeAlso({ CredentialQuery_v5.class, CredentialEvent_v5.class, InstalledAgentTypes_v5.class, CredentialConnectionTestResult_v5.class, UpstreamAgentBlock_v5.class })
public abstract class UpstreamContentBlock_v5
	extends ContentBlock_v5
	implements Serializable, IUpstreamContentBlock
{


}
