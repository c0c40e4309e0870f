/*
 * Version 8.1 factory. It replaces the envelopes and all four placeholder types with _v8_1 classes
 * and adds a creator for IUndeployGAR messages. Every remaining type, such as the credential
 * events updated in version 8, is inherited from SchemaFactory_8. createIHost keeps the Host_v6
 * object built further up the chain and only retags it, and hasInterface lists the seven types
 * handled here before deferring to the parent.
 */
package com.raldaro.glue.messages;

import com.raldaro.glue.messages.schema.v8_1.DownstreamEnvelope_v8_1;
import com.raldaro.glue.messages.schema.v8_1.PlaceholderDownstream1_v8_1;
import com.raldaro.glue.messages.schema.v8_1.PlaceholderDownstream2_v8_1;
import com.raldaro.glue.messages.schema.v8_1.PlaceholderUpstream1_v8_1;
import com.raldaro.glue.messages.schema.v8_1.PlaceholderUpstream2_v8_1;
import com.raldaro.glue.messages.schema.v8_1.UndeployGAR_v8_1;
import com.raldaro.glue.messages.schema.v8_1.UpstreamEnvelope_v8_1;

class SchemaFactory_8_1 extends SchemaFactory_8
{
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#createIUpstreamEnvelope()
     */
    @Override
    public IUpstreamEnvelope createIUpstreamEnvelope()
    {
        return new UpstreamEnvelope_v8_1();
    }

    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#createIDownstreamEnvelope()
     */
    @Override
    public IDownstreamEnvelope createIDownstreamEnvelope()
    {
        return new DownstreamEnvelope_v8_1();
    }
    
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#createIPlaceholderDownstream2()
     */
    @Override
    public IPlaceholderDownstream2 createIPlaceholderDownstream2()
    {
        // Both downstream placeholders move from their _v8 classes to _v8_1 here, so
        // SchemaFactory_8's placeholder classes are no longer produced by this factory or its
        // subclasses.
        return new PlaceholderDownstream2_v8_1();
    }
    
    
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#createIPlaceholderDownstream1()
     */
    @Override
    public IPlaceholderDownstream1 createIPlaceholderDownstream1()
    {
        return new PlaceholderDownstream1_v8_1();
    }
    
    @Override
    public IUndeployGAR createIUndeployGAR()
    {
        // IUndeployGAR is created from this version on; none of the earlier factories above this
        // class override or check it.
        return new UndeployGAR_v8_1();
    }
    
    @Override
    public IPlaceholderUpstream1 createIPlaceholderUpstream1()
    {
        // The upstream placeholders move from the _v7 classes to _v8_1, skipping version 8, which
        // left them unchanged.
        return new PlaceholderUpstream1_v8_1();
    }
    
    @Override
    public IPlaceholderUpstream2 createIPlaceholderUpstream2()
    {
        return new PlaceholderUpstream2_v8_1();
    }
        
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#createIHost()
     */
    @Override
    public IHost createIHost()
    {
        // Chain traced: SchemaFactory_8 runs through SchemaFactory_7 to SchemaFactory_6, which
        // builds a Host_v6. The tag then goes "V6", "V7", "V8", and this line sets "V8_1", using
        // an underscore like the class suffix rather than a dot.
        IHost host = super.createIHost();
        host.setSchemaVersion("V8_1");
        return host;
    }
    
    /**
     * @see com.raldaro.glue.messages.SchemaFactory_8#hasInterface(java.lang.Class)
     */
    @SuppressWarnings("rawtypes")
    @Override
    public boolean hasInterface(Class iface)
    {
        // Identity checks against the exact interface tokens for the seven creators overridden
        // above; any other class or null falls through to SchemaFactory_8.
        if (iface == IUpstreamEnvelope.class)
            return true;
        if (iface == IDownstreamEnvelope.class)
            return true;
        if (iface == IPlaceholderDownstream2.class)
            return true;
        if (iface == IPlaceholderDownstream1.class)
            return true;
        if (iface == IUndeployGAR.class)
            return true;
        if (iface == IPlaceholderUpstream1.class)
            return true;
        if (iface == IPlaceholderUpstream2.class)
            return true;
        
        return super.hasInterface(iface);
    }
    
    
}
