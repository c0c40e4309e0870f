/*
 * Holds the connection settings for one WinRM endpoint. Host and namespace go to the superclass,
 * while scheme, host, port and path are combined into one URI that drives equality, hashing and
 * display. The second constructor turns the API object's HTTPS flag into the https or http scheme.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WinRMInfoConnectionParameters;

import java.net.URI;
import java.net.URISyntaxException;

public class WinRMParameters extends WinInfoParameters
{
    private final URI mUri;
    private int mCachedHashCode;
    
    public WinRMParameters(String scheme, String host, String namespace, int port, String path) throws URISyntaxException
    {
        super(host, namespace);
        
        if (port < 0)
        {
            throw new IllegalArgumentException("target port cannot be less than zero");
        }
        if (path == null)
        {
            throw new IllegalArgumentException("target path cannot be null");
        }
        if (scheme == null)
        {
            throw new IllegalArgumentException("target scheme cannot be null");
        }

        // User info, query and fragment stay undefined; the URI constructor can still throw
        // URISyntaxException for parts it cannot combine.
        mUri = new URI(scheme, null, host, port, path, null, null);
    }

    public WinRMParameters(WinRMInfoConnectionParameters params) throws URISyntaxException
    {
        this(params.getUseHttps() ? "https" : "http", params.getHostname(), params.getNamespace(), params.getPort(), params.getPath());
    }
    
    public URI getURI()
    {
        return mUri;
    }
    
    @Override
    public int hashCode()
    {
        // Computed lazily and cached, with 0 meaning not yet computed: 37 * (37 * 17 +
        // super.hashCode()) + uri.hashCode().
        int result = mCachedHashCode;
        if (result == 0)
        {
            result = 17;
            result = 37 * result + super.hashCode();
            result = 37 * result + mUri.hashCode();
            mCachedHashCode = result;
        }
        return result;
    }
    
    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }

        boolean result = false;
        // Requires the exact same class, so an instance of a subclass is never equal to a
        // WinRMParameters.
        if (o != null && this.getClass().equals(o.getClass()))
        {
            WinRMParameters other = (WinRMParameters)o;
            result = super.equals(o) && mUri.equals(other.getURI());
        }

        return result;
    }
    
    @Override
    public String toString()
    {
        return mUri.toString() + " (namespace " + this.getNamespace() + ")";        
    }
}
