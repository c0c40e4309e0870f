/*
 * Holds the settings for one WMI connection attempt: a required hostname, a namespace defaulting
 * to root/cimv2, tags, a timeout, optional authentication and impersonation levels and an optional
 * privilege list. Collection-valued settings are copied on the way in and on the way out, so
 * callers cannot change the stored lists through the collections they pass in or receive.
 */
package com.raldaro.glue.core.services.windowsinfo;

import com.raldaro.glue.api.services.WMIAuthenticationLevel;
import com.raldaro.glue.api.services.WMIImpersonationLevel;
import com.raldaro.glue.api.services.WMIInfoConnectionParameters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class WMIInfoConnectionParametersImpl implements
        WMIInfoConnectionParameters {

    /**
     * Has no default and stays null until setHostname is called, which getHostname enforces.
     */
    private String mHostname;
    private String mNamespace = "root/cimv2";
    /**
     * Starts as an immutable empty list, but getTags copies it, so callers get a mutable empty
     * list even before setTags is called.
     */
    private List<String> mTags = Collections.emptyList();
    private long mTimeout = 0;
    /**
     * Both levels stay null until they are set, and their getters hand back null in that case, so
     * readers must handle an unset level.
     */
    private WMIAuthenticationLevel mAuthLevel = null;
    private WMIImpersonationLevel mImperLevel = null;
    /**
     * null and an empty list are kept apart: null means no privilege list was given, and
     * getPrivileges then returns null rather than an empty collection.
     */
    private List<String> mPrivileges = null;

    @Override
    public String getHostname() throws IllegalStateException {
        // Fails fast instead of returning null, so parameters without a host cannot be read as if
        // they had one.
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

    @Override
    public void setNamespace(String namespace) {
        this.mNamespace = namespace;
    }

    @Override
    public Collection<String> getTags() {
        return new ArrayList<String>(mTags);
    }

    public void setTags(String... tags) {
        // The varargs array is copied into a fresh list; calling setTags() with no arguments
        // stores an empty list.
        this.mTags = new ArrayList<String>(Arrays.asList(tags));
    }

    @Override
    public void setTimeout(long timeout) {
        this.mTimeout = timeout;
    }

    @Override
    public long getTimeout() {
        return this.mTimeout;
    }

    @Override
    public WMIAuthenticationLevel getAuthenticationLevel() {
        return mAuthLevel;
    }

    public void setAuthenticationLevel(
            WMIAuthenticationLevel authenticationLevel)
            throws IllegalArgumentException {
        this.mAuthLevel = authenticationLevel;
    }

    @Override
    public WMIImpersonationLevel getImpersontationLevel() {
        return mImperLevel;
    }

    public void setImpersonationLevel(
            WMIImpersonationLevel impersonationLevel)
            throws IllegalArgumentException {
        this.mImperLevel = impersonationLevel;
    }

    @Override
    public Collection<String> getPrivileges() {
        return this.mPrivileges == null ? null : new ArrayList<String>(this.mPrivileges);
    }

    public void setPrivileges(Collection<String> privileges) {
        // Copying here means later changes to the caller's collection do not reach these
        // parameters.
        this.mPrivileges = privileges == null ? null : new ArrayList<String>(privileges);
    }
}
