/*
 * Implements the deprecated CredentialQuery with every setter discarding its value. It holds no
 * state, so building a query has no effect; the matching mock service's queryCredentials also
 * ignores the query.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CredentialQuery;

import java.net.InetAddress;

/**
 * Every target, source, purpose, type and property setter below is empty, so calls in any order
 * leave no trace.
 */
@Deprecated
public class MockCredentialQuery implements CredentialQuery
{
    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setTargetHost(java.lang.String)
     */
    public void setTargetHost(String host)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setTargetPort(int)
     */
    public void setTargetPort(int port)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setTargetAddress(java.net.InetAddress)
     */
    public void setTargetAddress(InetAddress address)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setSourceHost(java.lang.String)
     */
    public void setSourceHost(String host)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setSourceAddress(java.net.InetAddress)
     */
    public void setSourceAddress(InetAddress address)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#setPurpose(java.lang.String)
     */
    public void setPurpose(String purpose)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#addType(java.lang.String)
     */
    public void addType(String type)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery#addProperty(java.lang.String, java.lang.String)
     */
    public void addProperty(String name, String value)
    {
    }
}
