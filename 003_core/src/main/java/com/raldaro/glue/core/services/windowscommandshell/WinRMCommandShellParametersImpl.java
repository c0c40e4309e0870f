/*
 * Mutable holder for a WinRM shell target's hostname, tags, timeout, port, path and HTTPS flag,
 * with defaults for everything but the hostname.
 */
package com.raldaro.glue.core.services.windowscommandshell;

import com.raldaro.glue.api.services.WinRMCommandShellParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WinRMCommandShellParametersImpl implements
        WinRMCommandShellParameters
    {
    private String mHostname;
    private List<String> mTags = Collections.emptyList();
    private long mTimeout = 0;
    /**
     * The defaults are port 5985, path /wsman and HTTPS off; turning HTTPS on leaves the port as
     * it is, so it stays 5985 unless set separately.
     */
    private int mPort = 5985;
    private String mPath = "/wsman";
    private boolean mUseHttps = false;

    @Override
    public String getHostname() throws IllegalStateException
        {
        // Unlike the other fields, the hostname has no default and must be set before it is read.
        if (mHostname == null)
            throw new IllegalStateException("hostname has not been set");

        return mHostname;
        }

    @Override
    public void setHostname(final String hostname)
        {
        mHostname = hostname;
        }

    @Override
    public Collection<String> getTags()
        {
        return new ArrayList<String>(mTags);
        }

    @Override
    public void setTags(final String... tags)
        {
        // Copied on set and on get, so outside arrays and returned collections never alias the
        // stored list.
        mTags = new ArrayList<String>(Arrays.asList(tags));
        }

    @Override
    public void setTimeout(final long timeout)
        {
        mTimeout = timeout;
        }

    @Override
    public long getTimeout()
        {
        return mTimeout;
        }

    @Override
    public void setPort(final int port) throws IllegalArgumentException
        {
        // Zero and negative ports are rejected; there is no upper bound check, so 70000 is
        // accepted.
        if (port <= 0)
            throw new IllegalArgumentException("port number must be greater than zero");

        mPort = port;
        }

    @Override
    public int getPort()
        {
        return mPort;
        }

    @Override
    public void setPath(final String path) throws IllegalArgumentException
        {
        // Only null is rejected; the path is stored without any format check.
        if (path == null)
            throw new IllegalArgumentException("path cannot be null");

        mPath = path;
        }

    @Override
    public String getPath()
        {
        return mPath;
        }

    @Override
    public void setUseHttps(final boolean useHttps)
        {
        mUseHttps = useHttps;
        }

    @Override
    public boolean getUseHttps()
        {
        return mUseHttps;
        }
    }
