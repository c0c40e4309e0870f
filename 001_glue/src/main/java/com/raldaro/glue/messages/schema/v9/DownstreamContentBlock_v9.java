package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 *Base for all downstream content block elements.	Downstream
 *represents messages from the server to the client.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/9")
@XmlSeeAlso({
        // These subclasses must be listed here so a context built on the base type can marshal and
        // unmarshal them. A new downstream block type has to be added to this list.
        DownstreamAgentBlock_v9.class,
        CredentialDeleteLockbox_v9.class
})
public abstract class DownstreamContentBlock_v9
        extends ContentBlock_v9
        implements Serializable, IDownstreamContentBlock
{

}
