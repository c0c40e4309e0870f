/*
 * Holds host, port and connection timeout for an SSH connection. Equality and hashing use only the
 * host (through the superclass) and the port, so parameters that differ only in timeout, such as
 * example:22 with 1000 ms and with 5000 ms, are equal.
 */
package com.raldaro.glue.core.remoteconnection;

/**
 * Parameters for {@link com.raldaro.glue.core.remoteconnection.SSHConnectionImpl}
 */
public class SSHParameters extends ConnectionParameters
{
    private final int mPort;
    private final long mConnectionTimeout;

    public SSHParameters( String host, int port, long connectionTimeout )
    {
        super( host );
        mPort = port;
        mConnectionTimeout = connectionTimeout;
    }

    public int getPort()
    {
        return mPort;
    }

    public long getConnectionTimeout()
    {
        return mConnectionTimeout;
    }

    /**
     * Zero means not yet computed; a hash that really comes out as 0 is simply recomputed on each
     * call.
     */
    private int mCachedHashCode;

    @Override
    public int hashCode()
    {
        int result = mCachedHashCode;
        if ( result == 0 )
        {
            result = 17;
            result = 37 * result + super.hashCode();
            result = 37 * result + mPort;
            mCachedHashCode = result;
        }
        return result;
    }

    @Override
    public boolean equals( Object obj )
    {
        if ( obj == this )
        {
            return true;
        }
        boolean equal = false;
        if ( ( obj != null ) && getClass().equals( obj.getClass() ) )
        {
            equal = super.equals( obj ) && (mPort == ((SSHParameters) obj).getPort());
        }
        return equal;
    }
    
    @Override
    public String toString()
    {
    	return getHost() + ":" + mPort;
    }
}
