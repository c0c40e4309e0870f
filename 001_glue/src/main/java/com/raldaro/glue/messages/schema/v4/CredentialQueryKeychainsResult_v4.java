/*
 * Carries the keychain UUIDs returned upstream for a keychain query, bound to the version 4
 * messages namespace. The list is written as keychain-ids elements and is created on first access.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialQueryKeychainsResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "CredentialQueryKeychainsResult", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "keychainIds"
})
public class CredentialQueryKeychainsResult_v4 extends UpstreamContentBlock_v4 implements Serializable,
    ICredentialQueryKeychainsResult {

  // Adapter1 turns each UUID into element text and back, which is why the element type is declared
  // as String while the field holds UUIDs.
  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
  @XmlElement(name = "keychain-ids", namespace = "urn:X-quest.com:glue/messages/4", type = String.class, required = true)
  protected List<UUID> keychainIds;

  public List<UUID> getKeychainIds() {
    // There is no setter, so callers who build a result append to the live list this getter
    // returns; with field access JAXB fills the field directly.
    if(this.keychainIds == null) {
      this.keychainIds = new ArrayList<UUID>();
    }
    return this.keychainIds;
  }
}
