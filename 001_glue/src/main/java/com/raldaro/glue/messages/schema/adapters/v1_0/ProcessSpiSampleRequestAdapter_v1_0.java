/*
 * Extends the upstream agent block and satisfies the sample-request interface. It reports null for
 * the architecture, host name, IP address, OS name and OS version. The five setters discard their
 * argument, so these values stay null whatever a caller sets, and any code reading them must
 * handle null.
 */
package com.raldaro.glue.messages.schema.adapters.v1_0;

import com.raldaro.glue.messages.IProcessSpiSampleRequest;
import com.raldaro.glue.messages.schema.v1_0.UpstreamAgentBlock;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@SuppressWarnings({ "PublicField", "PublicMethod" })
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ProcessSpiSampleRequestAdapter_v1_0
        extends UpstreamAgentBlock
        implements IProcessSpiSampleRequest
{
    private static final long serialVersionUID = 1;

    public String getArch()
    {
        return null;
    }

    public String getHost()
    {
        return null;
    }

    public String getIpAddress()
    {
        return null;
    }

    public String getOsName()
    {
        return null;
    }

    public String getOsVersion()
    {
        return null;
    }

    public void setArch( String value )
    {
    }

    public void setHost( String value )
    {
    }

    public void setIpAddress( String value )
    {
    }

    public void setOsName( String value )
    {
    }

    public void setOsVersion( String value )
    {
    }
}
