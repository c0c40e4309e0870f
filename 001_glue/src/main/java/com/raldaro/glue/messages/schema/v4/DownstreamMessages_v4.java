/*
 * Groups downstream version 4 blocks in one list, where the XML element name selects the concrete
 * class both when reading and when writing. The class extends the version 4 messages adapter and
 * names DownstreamMessages_v5 as a subclass, so a context built from this class also knows that
 * type.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IDownstreamMessages;
import com.raldaro.glue.messages.schema.adapters.v4.DownstreamMessagesAdapter_v4;
import com.raldaro.glue.messages.schema.v5.DownstreamMessages_v5;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlSeeAlso(value = {DownstreamMessages_v5.class})
@XmlType(name = "DownstreamMessages", namespace = "urn:X-quest.com:glue/messages/4", propOrder = {"downstreamMessageTypesV4"})
public class DownstreamMessages_v4 extends DownstreamMessagesAdapter_v4
    implements Serializable, IDownstreamMessages {

  // Each element name maps to exactly one class. On unmarshalling, a credential-query-result
  // element becomes a CredentialQueryResult_v4; on marshalling, the element name is chosen from
  // the object's class. A class missing from this list has no element name here, so each new block
  // type needs its own entry.
  @XmlElements({
      @XmlElement(name = "credential-grant-keychain", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialGrantKeychain_v4.class),
      @XmlElement(name = "credential-key-exchange-alice", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialKeyExchangeRequest_v4.class),
      @XmlElement(name = "credential-policy-update", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialPolicyUpdate_v4.class),
      @XmlElement(name = "credential-connection-test", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialConnectionTest_v4.class),
      @XmlElement(name = "credential-query-keychains", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialQueryKeychains_v4.class),
      @XmlElement(name = "credential-query-result", namespace = "urn:X-quest.com:glue/messages/4", type = CredentialQueryResult_v4.class),
      @XmlElement(name = "bridge-response", namespace = "urn:X-quest.com:glue/messages/4", type = BridgeResponse_v4.class),
      @XmlElement(name = "upload-support-bundle-request", namespace = "urn:X-quest.com:glue/messages/4",
                  type = UploadSupportBundleRequest_v4.class)
  })
  protected List<DownstreamContentBlock_v4> downstreamMessageTypesV4;

  // Lazily creates and returns the live list. The blocks are written in list order, and different
  // block types may be mixed in the same list.
  public List<DownstreamContentBlock_v4> getDownstreamMessageTypes_V4 () {
    if(this.downstreamMessageTypesV4 == null) {
      this.downstreamMessageTypesV4 = new ArrayList<DownstreamContentBlock_v4>();
    }
    return this.downstreamMessageTypesV4;
  }
}
