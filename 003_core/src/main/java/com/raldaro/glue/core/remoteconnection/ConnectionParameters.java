package com.raldaro.glue.core.remoteconnection;

/**
 * A base class capable of storing the common required parameters to contain the minimum data usefull
 * for all remote connections.
 */
public class ConnectionParameters {

    private final String mHost;

    public ConnectionParameters(final String host) {
        if (host == null) {
            throw new IllegalArgumentException("target host cannot be null");
        }
        this.mHost = host;
    }

    public String getHost() {
        return mHost;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        // Exact class match, so a subclass instance never equals a base instance, even with the
        // same host.
        if (o == null || !getClass().equals(o.getClass())) {
            return false;
        }

        ConnectionParameters other = (ConnectionParameters) o;
        // Host comparison is case-sensitive. hashCode uses the same field, keeping the two
        // consistent.
        return mHost.equals(other.getHost());
    }

    @Override
    public int hashCode() {
        return mHost.hashCode();
    }
}
