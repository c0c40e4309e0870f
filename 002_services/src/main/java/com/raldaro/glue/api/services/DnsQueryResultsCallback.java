package com.raldaro.glue.api.services;

import java.util.List;

/**
 * Receives the results of an asynchronous lookup made through {@link DnsResolverService}.
 */
public interface DnsQueryResultsCallback {

    /**
     * Called once all lookups of the query have finished or timed out.
     *
     * @param resolvedHosts the lookups that succeeded; empty if none did
     */
    void hostResolution(List<DnsResolvedHost> resolvedHosts);
}
