/*
 * A downstream content block that carries one lockbox UUID, bound by JAXB through its fields. It
 * inherits the msgid, response-to and sequence attributes from the content block base and adds
 * only the lockbox-id attribute.
 */
package com.raldaro.glue.messages.schema.v9;

import com.raldaro.glue.messages.ICredentialDeleteLockbox;

import java.io.Serializable;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 *Java class for CredentialDeleteLockbox complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialDeleteLockbox", namespace = "urn:X-quest.com:glue/messages/9")
public class CredentialDeleteLockbox_v9
        extends DownstreamContentBlock_v9
        implements Serializable, ICredentialDeleteLockbox
{

    /**
     * The schema 1.0 adapter converts this attribute between UUID and text. The required flag
     * matters only to schema generation and validation, so an unvalidated document can leave this
     * field null.
     */
    @XmlAttribute(name = "lockbox-id", required = true)
    @XmlJavaTypeAdapter(com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
    protected UUID lockboxId;

    /**
     *Gets the value of the lockboxId property.
     */
    @Override
    public UUID getLockboxId() {
        return lockboxId;
    }

    /**
     *Sets the value of the lockboxId property.
     */
    @Override
    public void setLockboxId(UUID value) {
        this.lockboxId = value;
    }

}
