/*
 * Holds the target of a WinRM command shell as one URI built from scheme, host, port and path.
 * Equality and hashing combine that URI with the inherited host state, and callers can build it
 * directly or from API-level shell parameters.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.WinRMCommandShellParameters;

import java.net.URI;
import java.net.URISyntaxException;

public class WinRMCommandParameters extends WinCommandShellParameters
{
    private final URI mUri;
    private int mCachedHashCode;

    public WinRMCommandParameters(String scheme, String host, int port, String path)
            throws URISyntaxException
    {
        super(host);

        if (port < 0)
            throw new IllegalArgumentException("target port cannot be less than zero");

        if (path == null)
            throw new IllegalArgumentException("target path cannot be null");

        if (scheme == null)
            throw new IllegalArgumentException("target scheme cannot be null");

        mUri = new URI(scheme, null, host, port, path, null, null);
    }

    public WinRMCommandParameters(WinRMCommandShellParameters shellParameters)
            throws URISyntaxException
    {
        // Only the HTTPS flag picks the scheme, and the port is taken as given, so it is not
        // changed to suit the scheme.
        this(shellParameters.getUseHttps() ? "https" : "http",
             shellParameters.getHostname(),
             shellParameters.getPort(),
             shellParameters.getPath()
        );
    }

    public URI getURI()
    {
        return mUri;
    }

    @Override
    public int hashCode()
    {
        // Zero means the hash has not been computed yet, so a hash that itself works out to zero
        // is recomputed on every call. Caching relies on the URI being final.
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
            return true;

        if (o == null ||
            !getClass().equals(o.getClass()))
        {
            return false;
        }

        final WinRMCommandParameters other = (WinRMCommandParameters) o;

        return (super.equals(o) &&
                mUri.equals(other.getURI()));
    }

    @Override
    public String toString()
    {
        return mUri.toString();
    }
}
