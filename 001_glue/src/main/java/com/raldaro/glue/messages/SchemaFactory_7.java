/*
 * Version 7 factory. It replaces both envelopes and the two upstream placeholder types with _v7
 * classes and adds creators for agent and global log-level messages. Everything else, including
 * the host class, is delegated to SchemaFactory_6.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v7.AgentLogLevel_v7;
import com.raldaro.glue.messages.schema.v7.DownstreamEnvelope_v7;
import com.raldaro.glue.messages.schema.v7.GlobalLogLevel_v7;
import com.raldaro.glue.messages.schema.v7.PlaceholderUpstream1_v7;
import com.raldaro.glue.messages.schema.v7.PlaceholderUpstream2_v7;
import com.raldaro.glue.messages.schema.v7.UpstreamEnvelope_v7;

/**
 * Schema factory for schema version 7.
 *
 */
class SchemaFactory_7 extends SchemaFactory_6
{
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v7();
    }

    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v7();
    }

    public IAgentLogLevel createIAgentLogLevel()
    {
        return new AgentLogLevel_v7();
    }

    public IGlobalLogLevel createIGlobalLogLevel()
    {
        return new GlobalLogLevel_v7();
    }


    /**
     * Only the upstream placeholders get new classes here; IPlaceholderDownstream2 still comes
     * from SchemaFactory_6 as PlaceholderDownstream2_v6.
     */
    public IPlaceholderUpstream1 createIPlaceholderUpstream1()
    {
        return new PlaceholderUpstream1_v7();
    }

    public IPlaceholderUpstream2 createIPlaceholderUpstream2()
    {
        return new PlaceholderUpstream2_v7();
    }

    public IHost createIHost()
    {
        // The object is still the Host_v6 built by SchemaFactory_6 and tagged "V6". This method
        // only retags it "V7", because the host class does not change at this version.
        IHost host = super.createIHost();
        host.setSchemaVersion("V7");
        return host;
    }

    public boolean hasInterface(Class iface)
    {
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == IAgentLogLevel.class)
            return true;
        if (iface == IGlobalLogLevel.class)
            return true;
        if (iface == IPlaceholderUpstream1.class)
            return true;
        if (iface == IPlaceholderUpstream2.class)
            return true;
        return super.hasInterface(iface);
    }
}
