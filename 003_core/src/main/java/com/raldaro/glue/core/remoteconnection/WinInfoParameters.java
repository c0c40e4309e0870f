package com.raldaro.glue.core.remoteconnection;

/**
 * All Windows remote information access connection parameters must derive from this class.
 * In addition to specifying a specific host to connect to, extending classes must also
 * override the equality methods, {@code equals} and {@code hashCode}, such that two
 * parameters instances representing different connection parameters, be it hostname or port, compare unequal.
 * 
 */
public abstract class WinInfoParameters extends ConnectionParameters
{
    private final String mNamespace;
    /**
     * Zero means the hash has not been computed yet; if the real hash is also 0, it is simply
     * recomputed each time. The fields it depends on are final, so caching is consistent.
     */
    private int mCachedHashCode;

    /**
     * Creates a new WinInfoParameters instance.
     * 
     * @param host The hostname of the target Windows node.  This field is required for all implementations
     *                   of the {@code WinInfoParameters} interface.
     * @param namespace The WMI namespace on the Windows end point to target with produced connections.  Required.
     * 
     * @throws IllegalArgumentException If the {@code namespace} parameter is null.
     */
    public WinInfoParameters(String host, String namespace)
    {
        super(host);

        if (namespace == null)
            throw new IllegalArgumentException("target namespace cannot be null");

        mNamespace = namespace;
    }

    /**
     * Returns the namespace on the Windows end point to target with produced connections.
     */
    public String getNamespace()
    {
        return mNamespace;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        // Requires the exact same class, so subclasses never compare equal to each other, which
        // keeps equals symmetric.
        if (o == null ||
            !getClass().equals(o.getClass()))
        {
            return false;
        }

        final WinInfoParameters other = (WinInfoParameters) o;

        // The namespace comparison is case sensitive, so "root\cimv2" and "ROOT\cimv2" are
        // different parameters.
        return (super.equals(other) &&
                mNamespace.equals(other.getNamespace()));
    }

    @Override
    public int hashCode()
    {
        int result = mCachedHashCode;

        if (result == 0)
        {
            result = 17;
            result = 37 * result + super.hashCode();
            result = 37 * result + mNamespace.hashCode();
            mCachedHashCode = result;
        }

        return result;
    }
}
