/*
 * Mutable holder for a DCOM shell target's hostname, tags and timeout, which the shell service
 * hands out behind a proxy.
 */
package com.raldaro.glue.core.services.windowscommandshell;

import com.raldaro.glue.api.services.DCOMWindowsCommandShellParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class DCOMWindowsCommandShellParametersImpl implements
        DCOMWindowsCommandShellParameters
    {
    private String mHostname;
    private List<String> mTags = Collections.emptyList();
    /**
     * Zero until set, with no range check; establish passes it unchanged to the connection pool as
     * the attempt timeout.
     */
    private long mTimeout = 0;

    @Override
    public String getHostname() throws IllegalStateException
        {
        // There is no default hostname: reading it before setHostname, or after setting null,
        // throws.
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
        // Tags are copied on both set and get, so neither the caller's array nor a returned
        // collection can change the stored list.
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
    }
