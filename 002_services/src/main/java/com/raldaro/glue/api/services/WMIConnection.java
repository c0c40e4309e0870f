package com.raldaro.glue.api.services;

import java.io.IOException;

/**
 * executeQuery takes no timeout. Errors, authentication failures included, come back only as
 * IOException.
 */
public interface WMIConnection {

    /**
     * Executes a WMI (WQL) query to retrieve a list of results from the remote machines
     *
     * @param query     A string describing the wmi query scope and values.
     * @return          A result set that represents the results
     * @throws  IOException if there is a communication error. This can include
     * authentication error.
     */
    public WMIResultSet executeQuery(String query) throws IOException;
}
