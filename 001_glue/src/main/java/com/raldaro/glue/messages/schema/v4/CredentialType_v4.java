/*
 * Models one credential as it travels in version 4 messages: a required secured element, an
 * optional list of policies, and required id, purpose, keychain-id and type attributes. UUID
 * attributes pass through Adapter1 to and from text. New policies are made with createPolicies and
 * appended with addPolicies, which share the list that getPolicies creates lazily.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.ICredentialPolicyType;
import com.raldaro.glue.messages.ICredentialType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CredentialType", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {
    "secured", "policies"
})
public class CredentialType_v4 implements Serializable, ICredentialType {

  // The element text is held exactly as given; this class neither encodes nor decodes it.
  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4", required = true)
  protected String secured;

  @XmlElement(namespace = "urn:X-quest.com:glue/messages/4")
  protected List<CredentialPolicyType_v4> policies;

  // The required flag is not checked by these accessors, so setId still accepts null.
  @XmlAttribute(name = "id", required = true)
  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
  protected UUID id;

  // anySimpleType leaves the purpose text unconstrained by the schema, so any string round-trips
  // unchanged.
  @XmlAttribute(name = "purpose", required = true)
  @XmlSchemaType(name = "anySimpleType")
  protected String purpose;

  @XmlAttribute(name = "keychain-id", required = true)
  @XmlJavaTypeAdapter(value = com.raldaro.glue.messages.schema.v1_0.Adapter1.class)
  protected UUID keychainId;

  @XmlAttribute(name = "type", required = true)
  @XmlSchemaType(name = "anySimpleType")
  protected String type;

  public String getSecured() {
    return this.secured;
  }

  public void setSecured(String value) {
    this.secured = value;
  }

  // The live list is returned typed with a wildcard, so callers can read from it but must use
  // addPolicies to insert.
  public List<? extends ICredentialPolicyType> getPolicies() {
    if(this.policies == null) {
      this.policies = new ArrayList<CredentialPolicyType_v4>();
    }
    return this.policies;
  }

  public UUID getId() {
    return this.id;
  }

  public void setId(UUID value) {
    this.id = value;
  }

  public String getPurpose() {
    return this.purpose;
  }

  public void setPurpose(String value) {
    this.purpose = value;
  }

  public UUID getKeychainId() {
    return this.keychainId;
  }

  public void setKeychainId(UUID value) {
    this.keychainId = value;
  }

  public String getType() {
    return this.type;
  }

  public void setType(String value) {
    this.type = value;
  }

  // Casts the value to CredentialPolicyType_v4 before appending. Objects from createPolicies pass
  // the cast; any other implementation throws ClassCastException.
  @Override
  public void addPolicies(ICredentialPolicyType value) {
    ((List<CredentialPolicyType_v4>)this.getPolicies()).add((CredentialPolicyType_v4)value);
  }

  @Override
  public ICredentialPolicyType createPolicies() {
    return new CredentialPolicyType_v4();
  }
}
