/*
 * Holds the credentials sent downstream in answer to a credential query, bound to the version 4
 * schema. Callers build each entry with createCredential, fill it, then pass it to addCredential,
 * which appends it to the lazily created list.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialQueryResult;
import com.raldaro.glue.messages.ICredentialType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "CredentialQueryResult", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "credential"
})
public class CredentialQueryResult_v4 extends DownstreamContentBlock_v4 implements Serializable,
    ICredentialQueryResult {

  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
  protected List<CredentialType_v4> credential;

  public List<? extends ICredentialType> getCredential() {
    // A message with no credential elements still yields an empty list here, not null.
    if(this.credential == null) {
      this.credential = new ArrayList<CredentialType_v4>();
    }
    return this.credential;
  }

  // The value must be a CredentialType_v4, such as one from createCredential; any other
  // ICredentialType implementation fails the cast with ClassCastException.
  @Override
  public void addCredential(ICredentialType value) {
    ((List<CredentialType_v4>)this.getCredential()).add((CredentialType_v4)value);
  }

  @Override
  public ICredentialType createCredential() {
    return new CredentialType_v4();
  }
}
