package com.raldaro.glue.api.services;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Every call here takes its own timeout in milliseconds. executeQuery tells timeout, interruption
 * and I/O failure apart through separate checked exceptions.
 */
public interface WMIConnection2 {

    /**
     * Executes a WMI (WQL) query to retrieve a list of results from the remote machines
     *
     * @param query     A string describing the wmi query scope and values.
     * @return          A WMIResultSet2 that will represent the results
     * @throws  IOException if there is a communication error. This can include
     *          authentication error.
     * @throws  InterruptedException If the query is cancelled either from the timeout, or explicit
     *          cancellation.
     * @throws  TimeoutException WMI is blocking, and a wmi query can hang indefnitely in a authentication 
     *          error.
     */
    public WMIResultSet2 executeQuery(String query, long timeoutInMillis) throws IOException, InterruptedException, TimeoutException;


    /**
     * None of these getters declare checked exceptions, so a timeout or failure cannot be reported
     * through a checked exception.
     */
    public String getHostName(long timeoutInMillis);

    public String getOperatingSystemType(long timeoutInMillis);


    public String getArchitecture(long timeoutInMillis);
    
    
}
