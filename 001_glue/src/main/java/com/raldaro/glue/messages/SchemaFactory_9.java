/*
 * Version 9 factory. It replaces the envelopes and topology data with _v9 classes and adds
 * creators for verified-submission status and query messages, a third placeholder type and a
 * credential lockbox deletion message. All other types come from SchemaFactory_8_1. createIHost
 * retags the inherited Host_v6, and hasInterface lists the types handled here before deferring to
 * the parent.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v9.CredentialDeleteLockbox_v9;
import com.raldaro.glue.messages.schema.v9.DownstreamEnvelope_v9;
import com.raldaro.glue.messages.schema.v9.PlaceHolder3_v9;
import com.raldaro.glue.messages.schema.v9.TopologyData_v9;
import com.raldaro.glue.messages.schema.v9.UpstreamEnvelope_v9;
import com.raldaro.glue.messages.schema.v9.VerifiedSubmissionQuery_v9;
import com.raldaro.glue.messages.schema.v9.VerifiedSubmissionStatus_v9;

/**
 * Schema factory for schema version 9.
 *
 */
class SchemaFactory_9 extends SchemaFactory_8_1
{
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8_1#createIUpstreamEnvelope()
     */
    @Override
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v9();
    }
    
    @Override
    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v9();
    }
    
    @Override
    public IVerifiedSubmissionStatus createIVerifiedSubmissionStatus()
    {
        // Verified-submission status and query objects are first produced at this version;
        // SchemaFactory_8_1 and earlier factories above neither create nor check them.
        return new VerifiedSubmissionStatus_v9();
    }
    
    @Override
    public IVerifiedSubmissionQuery createIVerifiedSubmissionQuery()
    {
        return new VerifiedSubmissionQuery_v9();
    }
    
    @Override
    public IPlaceHolder3 createIPlaceHolder3()
    {
        return new PlaceHolder3_v9();
    }
    
    @Override
    public ITopologyData createITopologyData()
    {
        // The topology data class has now been replaced three times in the chain: _v4 in
        // SchemaFactory_4, _v5 in SchemaFactory_5, and _v9 here.
        return new TopologyData_v9();
    }
    
    @Override 
    public ICredentialDeleteLockbox createICredentialDeleteLockbox()
    {
        return new CredentialDeleteLockbox_v9();
    }
    
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8_1#createIHost()
     */
    @Override
    public IHost createIHost()
    {
        // Chain traced: SchemaFactory_8_1 descends to SchemaFactory_6, which builds a Host_v6. The
        // tag then goes "V6", "V7", "V8", "V8_1", and finally "V9" on the next line, which is what
        // a host from this factory reports.
        IHost host = super.createIHost();
        host.setSchemaVersion("V9");
        return host;
    }
    
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8_1#hasInterface(java.lang.Class)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean hasInterface(Class iface)
    {
        // The seven identity checks match the seven creators overridden above, so a creator added
        // later needs a matching check here to be reported at this level.
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == IVerifiedSubmissionStatus.class)
            return true;
        if (iface == IVerifiedSubmissionQuery.class)
            return true;
        if (iface == IPlaceHolder3.class)
            return true;
        if (iface == ITopologyData.class)
            return true;
        if (iface == ICredentialDeleteLockbox.class)
            return true;
        
        return super.hasInterface(iface);
    }
}
