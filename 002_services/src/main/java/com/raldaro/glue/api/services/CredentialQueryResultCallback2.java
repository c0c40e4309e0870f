package com.raldaro.glue.api.services;

/**
 * Receives the result of a credential query.
 */
public interface CredentialQueryResultCallback2 {

    /**
     * @param result the credentials found, together with the query
     */
    void queryResult(CredentialQueryResultSet result);
}
