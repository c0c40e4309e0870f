/*
 * Builds the message objects for schema version 4 by overriding SchemaFactory_1_3's creation
 * methods so each returns a _v4 schema class. Any creation method not overridden here keeps the
 * superclass behaviour. createIHost reuses the superclass host and only stamps it with "V4".
 * hasInterface answers true for each interface whose creator is overridden here and defers every
 * other query to the superclass. The later factories (SchemaFactory_5 onward) extend this class,
 * so their super calls end up here.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v4.BridgeRequest_v4;
import com.raldaro.glue.messages.schema.v4.BridgeResponse_v4;
import com.raldaro.glue.messages.schema.v4.CancelUpstreamTransfer_v4;
import com.raldaro.glue.messages.schema.v4.CredentialAgentEvent_v4;
import com.raldaro.glue.messages.schema.v4.CredentialAgentQuery_v4;
import com.raldaro.glue.messages.schema.v4.CredentialConnectionTestResult_v4;
import com.raldaro.glue.messages.schema.v4.CredentialConnectionTest_v4;
import com.raldaro.glue.messages.schema.v4.CredentialEvent_v4;
import com.raldaro.glue.messages.schema.v4.CredentialGrantKeychain_v4;
import com.raldaro.glue.messages.schema.v4.CredentialKeyExchangeRequest_v4;
import com.raldaro.glue.messages.schema.v4.CredentialKeyExchangeResponse_v4;
import com.raldaro.glue.messages.schema.v4.CredentialPolicyUpdate_v4;
import com.raldaro.glue.messages.schema.v4.CredentialQueryKeychainsResult_v4;
import com.raldaro.glue.messages.schema.v4.CredentialQueryKeychains_v4;
import com.raldaro.glue.messages.schema.v4.CredentialQueryResult_v4;
import com.raldaro.glue.messages.schema.v4.CredentialQuery_v4;
import com.raldaro.glue.messages.schema.v4.DownstreamEnvelope_v4;
import com.raldaro.glue.messages.schema.v4.TopologyData_v4;
import com.raldaro.glue.messages.schema.v4.UploadSupportBundleRequest_v4;
import com.raldaro.glue.messages.schema.v4.UpstreamEnvelope_v4;

/**
 * Schema factory for schema version 4.
 *
 */
class SchemaFactory_4 extends SchemaFactory_1_3
{
    /**
     * Each creator builds a new instance on every call and caches nothing, so every caller gets
     * its own object.
     */
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v4();
    }

    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v4();
    }

    public ICredentialQuery createICredentialQuery()
    {
        return new CredentialQuery_v4();
    }

    public IBridgeResponse createIBridgeResponse()
    {
        return new BridgeResponse_v4();
    }

    public ICredentialEvent createICredentialEvent()
    {
        return new CredentialEvent_v4();
    }

    public ICredentialGrantKeychain createICredentialGrantKeychain()
    {
        return new CredentialGrantKeychain_v4();
    }

    public ICredentialQueryResult createICredentialQueryResult()
    {
        return new CredentialQueryResult_v4();
    }

    public ICancelUpstreamTransfer createICancelUpstreamTransfer()
    {
        return new CancelUpstreamTransfer_v4();
    }

    public ICredentialConnectionTestResult createICredentialConnectionTestResult()
    {
        return new CredentialConnectionTestResult_v4();
    }

    public ICredentialAgentEvent createICredentialAgentEvent()
    {
        return new CredentialAgentEvent_v4();
    }

    public ICredentialConnectionTest createICredentialConnectionTest()
    {
        return new CredentialConnectionTest_v4();
    }

    public IBridgeRequest createIBridgeRequest()
    {
        return new BridgeRequest_v4();
    }

    public IUploadSupportBundleRequest createIUploadSupportBundleRequest()
    {
        return new UploadSupportBundleRequest_v4();
    }

    public ICredentialKeyExchangeResponse createICredentialKeyExchangeResponse()
    {
        return new CredentialKeyExchangeResponse_v4();
    }

    public ICredentialAgentQuery createICredentialAgentQuery()
    {
        return new CredentialAgentQuery_v4();
    }

    public ICredentialKeyExchangeRequest createICredentialKeyExchangeRequest()
    {
        return new CredentialKeyExchangeRequest_v4();
    }

    public ICredentialQueryKeychains createICredentialQueryKeychains()
    {
        return new CredentialQueryKeychains_v4();
    }

    public ICredentialPolicyUpdate createICredentialPolicyUpdate()
    {
        return new CredentialPolicyUpdate_v4();
    }

    public ICredentialQueryKeychainsResult createICredentialQueryKeychainsResult()
    {
        return new CredentialQueryKeychainsResult_v4();
    }

    /**
     * The fully qualified return type names the same ITopologyData interface from this package
     * that hasInterface checks below.
     */
    public com.raldaro.glue.messages.ITopologyData createITopologyData()
    {
        return new TopologyData_v4();
    }

    public com.raldaro.glue.messages.IHost createIHost()
    {
        // The host object itself comes from SchemaFactory_1_3; only its schema version is changed
        // here.
        IHost host = super.createIHost();
        // Setting the version after the super call overwrites whatever the superclass stored, so
        // the host reports "V4". A subclass that calls this method overwrites it again with its
        // own tag.
        host.setSchemaVersion("V4");
        return host;
    }

    /**
     * Class objects are compared by identity, so only the exact interface token matches. A
     * subinterface or an implementing class passed in falls through to the superclass answer.
     */
    public boolean hasInterface(Class iface)
    {
        // These checks cover the same twenty interfaces whose creators are overridden above. A
        // creator added here without a matching check would be reported by whatever
        // SchemaFactory_1_3 answers.
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == ICredentialQuery.class)
            return true;
        if (iface == IBridgeResponse.class)
            return true;
        if (iface == ICredentialEvent.class)
            return true;
        if (iface == ICredentialGrantKeychain.class)
            return true;
        if (iface == ICredentialQueryResult.class)
            return true;
        if (iface == ICancelUpstreamTransfer.class)
            return true;
        if (iface == ICredentialConnectionTestResult.class)
            return true;
        if (iface == ICredentialAgentEvent.class)
            return true;
        if (iface == ICredentialConnectionTest.class)
            return true;
        if (iface == IBridgeRequest.class)
            return true;
        if (iface == IUploadSupportBundleRequest.class)
            return true;
        if (iface == ICredentialKeyExchangeResponse.class)
            return true;
        if (iface == ICredentialAgentQuery.class)
            return true;
        if (iface == ICredentialKeyExchangeRequest.class)
            return true;
        if (iface == ICredentialQueryKeychains.class)
            return true;
        if (iface == ICredentialPolicyUpdate.class)
            return true;
        if (iface == ICredentialQueryKeychainsResult.class)
            return true;
        if (iface == ITopologyData.class)
            return true;
        // Any interface not listed falls through to SchemaFactory_1_3. That includes a null
        // argument, since none of the identity comparisons above match null.
        return super.hasInterface(iface);
    }
}
