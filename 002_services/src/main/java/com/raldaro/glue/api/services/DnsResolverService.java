package com.raldaro.glue.api.services;

import java.util.List;

/**
 * Looks up host names and addresses on a shared pool of threads, so that slow DNS answers do not
 * hold the agent's threads. Each lookup comes in two forms: one calls back a
 * {@link DnsQueryResultsCallback} and returns at once, the other waits for the results.
 * Lookups that fail or do not finish within the timeout are left out of the results.
 * <p>
 * The priority orders the lookups of all agents; the timeout is in milliseconds. When canonical
 * is set, the canonical host name of each result is looked up as well.
 * </p>
 */
public interface DnsResolverService extends Service {

    /**
     * Looks up the host name of a raw IP address.
     */
    void getHostByAddress(byte[] addr, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up the host name of a raw IP address and waits for the result.
     *
     * @return the result, or null if the lookup failed
     */
    DnsResolvedHost getHostByAddress(byte[] addr, int priority, long timeout, boolean canonical)
            throws InterruptedException;

    /**
     * Looks up every address of a host name.
     */
    void getHostByName(String name, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up every address of a host name and waits for the result.
     */
    List<DnsResolvedHost> getHostByName(String name, int priority, long timeout, boolean canonical)
            throws InterruptedException;

    /**
     * Looks up the host names of several raw IP addresses.
     */
    void getHostsByAddress(byte[][] addrs, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up the host names of several raw IP addresses and waits for the results.
     */
    List<DnsResolvedHost> getHostsByAddress(byte[][] addrs, int priority, long timeout, boolean canonical)
            throws InterruptedException;

    /**
     * Looks up one address for each of several host names.
     */
    void getHostsByName(String[] names, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up one address for each of several host names and waits for the results.
     */
    List<DnsResolvedHost> getHostsByName(String[] names, int priority, long timeout, boolean canonical)
            throws InterruptedException;

    /**
     * Looks up an address given in text form.
     */
    void getHostByAddress(String addr, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up an address given in text form and waits for the result.
     *
     * @return the result, or null if the lookup failed
     */
    DnsResolvedHost getHostByAddress(String addr, int priority, long timeout, boolean canonical)
            throws InterruptedException;

    /**
     * Looks up several addresses given in text form.
     */
    void getHostsByAddress(String[] addrs, DnsQueryResultsCallback callback, int priority, long timeout,
            boolean canonical);

    /**
     * Looks up several addresses given in text form and waits for the results.
     */
    List<DnsResolvedHost> getHostsByAddress(String[] addrs, int priority, long timeout, boolean canonical)
            throws InterruptedException;
}
