/*
 * Version 8 factory. It replaces the envelopes, the downstream placeholder, the credential and
 * agent event types and the keychain query result with _v8 classes, and adds a creator for a first
 * downstream placeholder type. The @Override on every method makes the compiler check that each
 * name exists in a supertype, so a misspelt creator would fail to build rather than silently add a
 * new method.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v8.CredentialAgentEvent_v8;
import com.raldaro.glue.messages.schema.v8.CredentialEvent_v8;
import com.raldaro.glue.messages.schema.v8.CredentialQueryKeychainsResult_v8;
import com.raldaro.glue.messages.schema.v8.DownstreamEnvelope_v8;
import com.raldaro.glue.messages.schema.v8.PlaceholderDownstream1_v8;
import com.raldaro.glue.messages.schema.v8.PlaceholderDownstream2_v8;
import com.raldaro.glue.messages.schema.v8.UpstreamEnvelope_v8;

class SchemaFactory_8 extends SchemaFactory_7
{
    @Override
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v8();
    }

    @Override
    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v8();
    }

    @Override
    public IPlaceholderDownstream2 createIPlaceholderDownstream2()
    {
        // The downstream placeholder moves from its _v6 class to _v8, while the upstream
        // placeholders stay on the _v7 classes from SchemaFactory_7.
        return new PlaceholderDownstream2_v8();
    }

    @Override
    public ICredentialEvent createICredentialEvent()
    {
        // The credential event class has now been replaced three times: _v4 in SchemaFactory_4,
        // _v5 in SchemaFactory_5, and _v8 here.
        return new CredentialEvent_v8();
    }

    @Override
    public IPlaceholderDownstream1 createIPlaceholderDownstream1()
    {
        return new PlaceholderDownstream1_v8();
    }

    @Override
    public ICredentialAgentEvent createICredentialAgentEvent()
    {
        return new CredentialAgentEvent_v8();
    }

    @Override
    public ICredentialQueryKeychainsResult createICredentialQueryKeychainsResult()
    {
        // The keychain query result jumps from the _v4 class straight to _v8; versions 5 to 7 kept
        // SchemaFactory_4's class.
        return new CredentialQueryKeychainsResult_v8();
    }

    @Override
    public IHost createIHost()
    {
        // Chain traced: SchemaFactory_7 calls SchemaFactory_6, which builds a Host_v6 tagged "V6".
        // SchemaFactory_7 retags it "V7", and this line sets "V8".
        IHost host = super.createIHost();
        host.setSchemaVersion("V8");
        return host;
    }

    @Override
    public boolean hasInterface(Class iface)
    {
        // The seven checks mirror the seven creators overridden above; all other interfaces are
        // answered by SchemaFactory_7 and its ancestors.
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == IPlaceholderDownstream2.class)
            return true;
        if (iface == ICredentialEvent.class)
            return true;
        if (iface == IPlaceholderDownstream1.class)
            return true;
        if (iface == ICredentialAgentEvent.class)
            return true;
        if (iface == ICredentialQueryKeychainsResult.class)
            return true;
        return super.hasInterface(iface);
    }
}
