package com.raldaro.glue.api.services;

import java.net.InetAddress;

/**
 * Describes the credentials wanted: the target and source of the connection, the credential
 * types and further properties. The purpose is given when the query is created, see
 * {@link CredentialQueryBuilderService2#createQuery(String)}.
 */
public interface CredentialQuery2 {

    /**
     * @param host the host to connect to; an IP address sets the target address instead
     */
    void setTargetHost(String host);

    /**
     * @param port the port to connect to
     */
    void setTargetPort(int port);

    /**
     * @param address the address to connect to
     */
    void setTargetAddress(InetAddress address);

    /**
     * @param host the host the connection is made from
     */
    void setSourceHost(String host);

    /**
     * @param address the address the connection is made from
     */
    void setSourceAddress(InetAddress address);

    /**
     * Adds a credential type that may be returned.
     *
     * @param type the credential type
     */
    void addType(String type);

    /**
     * Adds a property the credentials must match.
     *
     * @param name the property name
     * @param value the property value
     */
    void addProperty(String name, String value);
}
