/*
 * Marks a version 4 downstream request for keychains; it adds no fields, so its XML content is
 * whatever the downstream base class binds.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialQueryKeychains;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialQueryKeychains", namespace = "urn:X-quest.com:glue/messages/4")
public class CredentialQueryKeychains_v4 extends DownstreamContentBlock_v4 implements Serializable,
    ICredentialQueryKeychains {
}
