/*
 * Schema version 6 factory. It supplies new envelope classes, a restart message, three placeholder
 * message types, and a host creator that builds its own Host_v6 object. Every other type still
 * comes from SchemaFactory_5, and hasInterface lists the seven types handled here before deferring
 * to it.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v6.DownstreamEnvelope_v6;
import com.raldaro.glue.messages.schema.v6.Host_v6;
import com.raldaro.glue.messages.schema.v6.PlaceholderDownstream2_v6;
import com.raldaro.glue.messages.schema.v6.PlaceholderUpstream1_v6;
import com.raldaro.glue.messages.schema.v6.PlaceholderUpstream2_v6;
import com.raldaro.glue.messages.schema.v6.Restart_v6;
import com.raldaro.glue.messages.schema.v6.UpstreamEnvelope_v6;

/**
 * Schema factory for schema version 6.
 *
 */
class SchemaFactory_6 extends SchemaFactory_5
{
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v6();
    }

    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v6();
    }

    public IRestart createIRestart()
    {
        return new Restart_v6();
    }

    public IHost createIHost()
    {
        // This builds a Host_v6 directly instead of calling super.createIHost(), so the earlier
        // host classes and their "V4"/"V5" tags play no part from this version on. Every later
        // factory reaches this line through its own super call to obtain its host.
        IHost host = new Host_v6();
        host.setSchemaVersion("V6");
        return host;
    }

    public IPlaceholderDownstream2 createIPlaceholderDownstream2()
    {
        return new PlaceholderDownstream2_v6();
    }

    public IPlaceholderUpstream1 createIPlaceholderUpstream1()
    {
        return new PlaceholderUpstream1_v6();
    }

    public IPlaceholderUpstream2 createIPlaceholderUpstream2()
    {
        return new PlaceholderUpstream2_v6();
    }

    public boolean hasInterface(Class iface)
    {
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == IRestart.class)
            return true;
        // IHost is listed from this version on, matching the createIHost override above that
        // constructs the _v6 host class.
        if (iface == IHost.class)
            return true;
        if (iface == IPlaceholderDownstream2.class)
            return true;
        if (iface == IPlaceholderUpstream1.class)
            return true;
        if (iface == IPlaceholderUpstream2.class)
            return true;
        return super.hasInterface(iface);
    }
}
