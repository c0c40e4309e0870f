package com.raldaro.glue.messages.schema.v4;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for this package; each factory method returns a new, empty instance with lists
 * unset and all fields null.
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes
   * for package: com.raldaro.glue.messages.schema.v4
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link UpstreamEnvelope_v4 }
   */
  public UpstreamEnvelope_v4 createUpstreamEnvelope_v4() {
    // Root element for upstream traffic.
    return new UpstreamEnvelope_v4();
  }

  /**
   * Create an instance of {@link UpstreamMessages_v4 }
   */
  public UpstreamMessages_v4 createUpstreamMessages_v4() {
    return new UpstreamMessages_v4();
  }

  /**
   * Create an instance of {@link DownstreamEnvelope_v4 }
   */
  public DownstreamEnvelope_v4 createDownstreamEnvelope_v4() {
    // Root element for downstream traffic.
    return new DownstreamEnvelope_v4();
  }

  /**
   * Create an instance of {@link DownstreamMessages_v4 }
   */
  public DownstreamMessages_v4 createDownstreamMessages_v4() {
    // Creates a v4 message group; the v5 subclass is created elsewhere.
    return new DownstreamMessages_v4();
  }

  /**
   * Create an instance of {@link CredentialQuery_v4 }
   */
  public CredentialQuery_v4 createCredentialQuery_v4() {
    // The query element inside it is still null and must be set before marshalling to satisfy the
    // schema.
    return new CredentialQuery_v4();
  }

  /**
   * Create an instance of {@link BridgeResponse_v4 }
   */
  public BridgeResponse_v4 createBridgeResponse_v4() {
    return new BridgeResponse_v4();
  }

  /**
   * Create an instance of {@link CredentialQueryType_v4 }
   */
  public CredentialQueryType_v4 createCredentialQueryType_v4() {
    // All attributes start null, so none are written until they are set.
    return new CredentialQueryType_v4();
  }

  /**
   * Create an instance of {@link CredentialEvent_v4 }
   */
  public CredentialEvent_v4 createCredentialEvent_v4() {
    return new CredentialEvent_v4();
  }

  /**
   * Create an instance of {@link CredentialGrantKeychain_v4 }
   */
  public CredentialGrantKeychain_v4 createCredentialGrantKeychain_v4() {
    return new CredentialGrantKeychain_v4();
  }

  /**
   * Create an instance of {@link CredentialQueryResult_v4 }
   */
  public CredentialQueryResult_v4 createCredentialQueryResult_v4() {
    return new CredentialQueryResult_v4();
  }

  /**
   * Create an instance of {@link CancelUpstreamTransfer_v4 }
   */
  public CancelUpstreamTransfer_v4 createCancelUpstreamTransfer_v4() {
    return new CancelUpstreamTransfer_v4();
  }

  /**
   * Create an instance of {@link CredentialConnectionTestResult_v4 }
   */
  public CredentialConnectionTestResult_v4 createCredentialConnectionTestResult_v4() {
    return new CredentialConnectionTestResult_v4();
  }

  /**
   * Create an instance of {@link CredentialAgentEvent_v4 }
   */
  public CredentialAgentEvent_v4 createCredentialAgentEvent_v4() {
    return new CredentialAgentEvent_v4();
  }

  /**
   * Create an instance of {@link CredentialConnectionTest_v4 }
   */
  public CredentialConnectionTest_v4 createCredentialConnectionTest_v4() {
    return new CredentialConnectionTest_v4();
  }

  /**
   * Create an instance of {@link KeyExchangeType_v4 }
   */
  public KeyExchangeType_v4 createKeyExchangeType_v4() {
    // hashAlgorithm starts null, so getHashAlgorithm reports SHA-256 until it is set.
    return new KeyExchangeType_v4();
  }

  /**
   * Create an instance of {@link BridgeRequest_v4 }
   */
  public BridgeRequest_v4 createBridgeRequest_v4() {
    return new BridgeRequest_v4();
  }

  /**
   * Create an instance of {@link UploadSupportBundleRequest_v4 }
   */
  public UploadSupportBundleRequest_v4 createUploadSupportBundleRequest_v4() {
    return new UploadSupportBundleRequest_v4();
  }

  /**
   * Create an instance of {@link CredentialKeyExchangeResponse_v4 }
   */
  public CredentialKeyExchangeResponse_v4 createCredentialKeyExchangeResponse_v4() {
    return new CredentialKeyExchangeResponse_v4();
  }

  /**
   * Create an instance of {@link CredentialAgentQuery_v4 }
   */
  public CredentialAgentQuery_v4 createCredentialAgentQuery_v4() {
    return new CredentialAgentQuery_v4();
  }

  /**
   * Create an instance of {@link CredentialKeyExchangeRequest_v4 }
   */
  public CredentialKeyExchangeRequest_v4 createCredentialKeyExchangeRequest_v4() {
    return new CredentialKeyExchangeRequest_v4();
  }

  /**
   * Create an instance of {@link CredentialQueryKeychains_v4 }
   */
  public CredentialQueryKeychains_v4 createCredentialQueryKeychains_v4() {
    return new CredentialQueryKeychains_v4();
  }

  /**
   * Create an instance of {@link CredentialPolicyUpdate_v4 }
   */
  public CredentialPolicyUpdate_v4 createCredentialPolicyUpdate_v4() {
    return new CredentialPolicyUpdate_v4();
  }

  /**
   * Create an instance of {@link CredentialEventType_v4 }
   */
  public CredentialEventType_v4 createCredentialEventType_v4() {
    return new CredentialEventType_v4();
  }

  /**
   * Create an instance of {@link CredentialQueryKeychainsResult_v4 }
   */
  public CredentialQueryKeychainsResult_v4 createCredentialQueryKeychainsResult_v4() {
    // The keychain id list is created lazily on first access.
    return new CredentialQueryKeychainsResult_v4();
  }

  /**
   * Create an instance of {@link TopologyData_v4 }
   */
  public TopologyData_v4 createTopologyData_v4() {
    return new TopologyData_v4();
  }

  /**
   * Create an instance of {@link CredentialPolicyType_v4 }
   */
  public CredentialPolicyType_v4 createCredentialPolicyType_v4() {
    return new CredentialPolicyType_v4();
  }

  /**
   * Create an instance of {@link CredentialType_v4 }
   */
  public CredentialType_v4 createCredentialType_v4() {
    // The required attributes id, purpose, keychain-id and type all start null and must be set by
    // the caller.
    return new CredentialType_v4();
  }
}
