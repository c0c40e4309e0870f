/*
 * Extends the version 4 factory for schema version 5. The envelopes, credential query and event,
 * agent query and event, connection test types and topology data get _v5 classes, and creators for
 * placeholder and installed-agent-type objects are added. All other messages, such as the bridge,
 * keychain and key-exchange types, still come from SchemaFactory_4. hasInterface lists the types
 * handled here before deferring to that parent.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v5.CredentialAgentEvent_v5;
import com.raldaro.glue.messages.schema.v5.CredentialAgentQuery_v5;
import com.raldaro.glue.messages.schema.v5.CredentialConnectionTestResult_v5;
import com.raldaro.glue.messages.schema.v5.CredentialConnectionTest_v5;
import com.raldaro.glue.messages.schema.v5.CredentialEvent_v5;
import com.raldaro.glue.messages.schema.v5.CredentialQuery_v5;
import com.raldaro.glue.messages.schema.v5.DownstreamEnvelope_v5;
import com.raldaro.glue.messages.schema.v5.InstalledAgentTypes_v5;
import com.raldaro.glue.messages.schema.v5.Placeholder_v5;
import com.raldaro.glue.messages.schema.v5.TopologyData_v5;
import com.raldaro.glue.messages.schema.v5.UpstreamEnvelope_v5;

/**
 * Schema factory for schema version 5.
 *
 */
class SchemaFactory_5 extends SchemaFactory_4
{
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v5();
    }

    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v5();
    }

    public ICredentialQuery createICredentialQuery()
    {
        return new CredentialQuery_v5();
    }

    public ICredentialEvent createICredentialEvent()
    {
        return new CredentialEvent_v5();
    }

    /**
     * IPlaceholder and IInstalledAgentTypes objects are created from this version on;
     * SchemaFactory_4 has no creator or hasInterface check for either.
     */
    public IPlaceholder createIPlaceholder()
    {
        return new Placeholder_v5();
    }

    public IInstalledAgentTypes createIInstalledAgentTypes()
    {
        return new InstalledAgentTypes_v5();
    }

    public ICredentialAgentQuery createICredentialAgentQuery()
    {
        return new CredentialAgentQuery_v5();
    }

    public ICredentialAgentEvent createICredentialAgentEvent()
    {
        return new CredentialAgentEvent_v5();
    }

    public ICredentialConnectionTestResult createICredentialConnectionTestResult()
    {
        return new CredentialConnectionTestResult_v5();
    }

    public ICredentialConnectionTest createICredentialConnectionTest()
    {
        return new CredentialConnectionTest_v5();
    }

    public com.raldaro.glue.messages.ITopologyData createITopologyData()
    {
        return new TopologyData_v5();
    }

    public com.raldaro.glue.messages.IHost createIHost()
    {
        // This calls SchemaFactory_4.createIHost, which has already tagged the host "V4". The
        // assignment below replaces that tag, so a host from this factory reports "V5".
        IHost host = super.createIHost();
        host.setSchemaVersion("V5");
        return host;
    }

    public boolean hasInterface(Class iface)
    {
        // Some interfaces listed here, such as ICredentialQuery, are also accepted by
        // SchemaFactory_4. The result is true either way; only the class that returns it differs.
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == ICredentialQuery.class)
            return true;
        if (iface == ICredentialEvent.class)
            return true;
        if (iface == IPlaceholder.class)
            return true;
        if (iface == IInstalledAgentTypes.class)
            return true;
        if (iface == ICredentialAgentQuery.class)
            return true;
        if (iface == ICredentialAgentEvent.class)
            return true;
        if (iface == ICredentialConnectionTestResult.class)
            return true;
        if (iface == ICredentialConnectionTest.class)
            return true;
        if (iface == ITopologyData.class)
            return true;
        return super.hasInterface(iface);
    }
}
