package com.raldaro.glue.api.services;

import java.net.InetAddress;

/**
 * The result of one DNS lookup made through {@link DnsResolverService}.
 */
public interface DnsResolvedHost {

    /**
     * @return the host name that was looked up, or null if an address was looked up
     */
    String getQueriedHost();

    /**
     * @return a copy of the address that was looked up, or null if a name was looked up
     */
    byte[] getQueriedAddress();

    /**
     * @return the fully qualified domain name of the first resolved address, or its text form if
     *         there is none; null if nothing was resolved
     * @see InetAddress#getCanonicalHostName()
     */
    String getResolvedCanonicalHostName();

    /**
     * @return the resolved addresses, or null if nothing was resolved
     */
    InetAddress[] getResolved();

    /**
     * @return whether any of the resolved addresses belongs to this host
     */
    boolean isLocalhost();
}
