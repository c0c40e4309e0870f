/*
 * Holds the settings for one WinRM connection attempt; besides hostname, namespace, tags and
 * timeout it carries the port, the URL path and whether HTTPS is used. By default the parameters
 * describe plain HTTP on port 5985 at path /wsman in namespace root/cimv2, so only the hostname
 * has to be supplied.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.glue.api.services.WinRMInfoConnectionParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WinRMInfoConnectionParametersImpl implements
        WinRMInfoConnectionParameters {

    /**
     * Must be set before getHostname is called, otherwise that getter throws
     * IllegalStateException.
     */
    private String mHostname;
    private String mNamespace = "root/cimv2";
    /**
     * Starts as an immutable empty list; getTags returns a fresh ArrayList copy each time.
     */
    private List<String> mTags = Collections.emptyList();
    private long mTimeout = 0;
    private int mPort = 5985;
    private String mPath = "/wsman";
    /**
     * Selects the URL scheme when the connection is built, true giving https and false http; the
     * port is not changed along with it.
     */
    private boolean mUseHttps = false;

    @Override
    public String getHostname() throws IllegalStateException {
        if (this.mHostname == null) {
            throw new IllegalStateException("hostname has not been set");
        }
        return mHostname;
    }

    @Override
    public void setHostname(String hostname) {
        this.mHostname = hostname;
    }

    @Override
    public String getNamespace() {
        return mNamespace;
    }

    public void setNamespace(String namespace) {
        this.mNamespace = namespace;
    }

    @Override
    public Collection<String> getTags() {
        return new ArrayList<String>(mTags);
    }

    public void setTags(String... tags) {
        // Copies the varargs so later edits to the passed array do not change the stored tags.
        this.mTags = new ArrayList<String>(Arrays.asList(tags));
    }

    public void setTimeout(long timeout) {
        this.mTimeout = timeout;
    }

    @Override
    public long getTimeout() {
        return this.mTimeout;
    }

    public void setPort(int port) throws IllegalArgumentException {
        // Zero and negative ports are rejected, and the previous port is kept when this throws.
        if (port <= 0) {
            throw new IllegalArgumentException(
                    "port number must be greater than zero");
        }
        this.mPort = port;
    }

    @Override
    public int getPort() {
        return mPort;
    }

    public void setPath(String path) throws IllegalArgumentException {
        // A null path is refused, so getPath never returns null.
        if (path == null) {
            throw new IllegalArgumentException("path cannot be null");
        }
        this.mPath = path;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    public void setUseHttps(boolean useHttps) {
        this.mUseHttps = useHttps;
    }

    @Override
    public boolean getUseHttps() {
        return this.mUseHttps;
    }
}
