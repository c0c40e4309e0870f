/*
 * Binds an upstream content block that lists keychain ids as repeated keychain-ids elements in the
 * version 8 namespace. With no setter, callers and the unmarshaller both fill the list the getter
 * returns.
 */
package com.raldaro.glue.messages.schema.v8;

import com.raldaro.glue.messages.ICredentialQueryKeychainsResult;
import com.raldaro.glue.messages.schema.v1_0.Adapter1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Generated POJO class for the CredentialQueryKeychainsResult-8 type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialQueryKeychainsResult", namespace = "urn:X-quest.com:glue/messages/8", propOrder = { "keychainIds" })
public class CredentialQueryKeychainsResult_v8  extends UpstreamContentBlock_v8 implements Serializable, ICredentialQueryKeychainsResult {

    // String.class with Adapter1 means each UUID is carried as element text converted through that
    // adapter.
    @XmlElement(name = "keychain-ids", namespace = "urn:X-quest.com:glue/messages/8", type = String.class)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected List<UUID> keychainIds;

    @Override
    public List<UUID> getKeychainIds() {
        // Created lazily so the getter never returns null and a message without keychain-ids reads
        // as an empty list.
        if (this.keychainIds == null) {
            this.keychainIds = new ArrayList<UUID>();
        }
        return this.keychainIds;
    }

}
