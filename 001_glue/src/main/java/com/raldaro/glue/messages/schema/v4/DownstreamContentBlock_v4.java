/*
 * Abstract base for every block sent downstream in version 4 messages; it adds no fields of its
 * own.
 */
package com.raldaro.glue.messages.schema.v4;

import com.raldaro.glue.messages.IDownstreamContentBlock;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@SuppressWarnings("unused")
@XmlType(name = "DownstreamContentBlock", namespace = "urn:X-quest.com:glue/messages/4")
@XmlSeeAlso({
              // XmlSeeAlso pulls these subclasses into any JAXB context that includes this base. A
              // new downstream block type must be listed here to become known by this route.
              BridgeResponse_v4.class, CredentialGrantKeychain_v4.class, CredentialQueryResult_v4.class,
              CredentialConnectionTest_v4.class, DownstreamAgentBlock_v4.class, UploadSupportBundleRequest_v4.class,
              CredentialKeyExchangeRequest_v4.class, CredentialQueryKeychains_v4.class,
              CredentialPolicyUpdate_v4.class
})
public abstract class DownstreamContentBlock_v4 extends ContentBlock_v4 implements Serializable,
    IDownstreamContentBlock {

}
