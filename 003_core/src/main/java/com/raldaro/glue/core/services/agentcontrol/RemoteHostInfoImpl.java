package com.raldaro.glue.core.services.agentcontrol;

import com.raldaro.glue.api.services.RemoteHostInfo;
import com.raldaro.glue.messages.IHost;

import java.util.UUID;

/**
 * Implementation of RemoteHostInfo for handling IHost messages.
 *
 */
public class RemoteHostInfoImpl implements RemoteHostInfo
{
    /** The information received in the IHost message. */
    private final IHost mRemoteHost;
    private final boolean mIsLocal;

    /**
     * Constructor that uses the provided IHost messages to infer local host info. If the remote host matches the local
     * host, then the mIsLocal flag will be set appropriately.
     * 
     * @param remoteHost the host info received in the IHost message.
     * @param thisHost the host info of the local FglAM instance.
     */
    public RemoteHostInfoImpl(IHost remoteHost, IHost thisHost)
    {
        // With no local host info the host is treated as remote; otherwise locality is decided by
        // comparing host ids, and a null id on the local host would throw NullPointerException.
        this(remoteHost, thisHost == null ? false : thisHost.getId().equals(remoteHost.getId()));
    }

    /**
     * Constructor that allows the caller of specify whether this IHost is local or not.
     * 
     * @param remoteHost the host info received in the IHost message.
     * @param isLocal boolean value indicating if this is local host info or not.
     */
    public RemoteHostInfoImpl(IHost remoteHost, boolean isLocal)
    {
        // Every getter below reads straight from this message, so values reflect whatever the
        // message held when it was received.
        mRemoteHost = remoteHost;
        mIsLocal = isLocal;
    }

    @Override
    public UUID getId()
    {
        return mRemoteHost.getId();
    }

    @Override
    public String getDisplayName()
    {
        return mRemoteHost.getDisplayName();
    }

    @Override
    public String getHostName()
    {
        return mRemoteHost.getRawHostname();
    }

    @Override
    public String getIPAddress()
    {
        return mRemoteHost.getAddress();
    }

    public String getVersion()
    {
        return mRemoteHost.getVersion();
    }

    public String getBuildNumber()
    {
        return mRemoteHost.getBuild();
    }

    public String getOsName()
    {
        return mRemoteHost.getOsName();
    }

    public String getOsArch()
    {
        return mRemoteHost.getOsArch();
    }

    public String getOsVersion()
    {
        return mRemoteHost.getOsVersion();
    }

    @Override
    public boolean isHostInfoLocal()
    {
        return mIsLocal;
    }

}
