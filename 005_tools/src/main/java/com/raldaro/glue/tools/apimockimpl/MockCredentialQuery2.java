/*
 * Implements CredentialQuery2 with every method discarding its arguments. It holds no state, so a
 * query built from it carries no host, port, type or property information.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.CredentialQuery2;

import java.net.InetAddress;

public class MockCredentialQuery2 implements CredentialQuery2
{
    /**
     * Properties are not stored; repeated or duplicate calls change nothing.
     */
    public void addProperty(String name, String value)
    {
    }

    /**
     * Types are not stored either.
     */
    @Override
    public void addType(String type)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery2#setSourceAddress(java.net.InetAddress)
     */
    @Override
    public void setSourceAddress(InetAddress address)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery2#setSourceHost(java.lang.String)
     */
    @Override
    public void setSourceHost(String host)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery2#setTargetAddress(java.net.InetAddress)
     */
    @Override
    public void setTargetAddress(InetAddress address)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery2#setTargetHost(java.lang.String)
     */
    @Override
    public void setTargetHost(String host)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.CredentialQuery2#setTargetPort(int)
     */
    @Override
    public void setTargetPort(int port)
    {
    }
}
