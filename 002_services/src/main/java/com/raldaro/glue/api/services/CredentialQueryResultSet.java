package com.raldaro.glue.api.services;

import java.util.List;

/**
 * The credentials found for a query, with the query itself. Pass it back to the credential
 * service when reporting on one of its credentials.
 */
public interface CredentialQueryResultSet {

    /**
     * @return the query this is the result of
     */
    CredentialQuery2 getQuery();

    /**
     * @return the credentials found; empty if there are none
     */
    List<Credential> getCredentials();

    /**
     * @return the identifier of this result
     */
    long getId();

    /**
     * @return when the query was answered, in milliseconds since the epoch
     */
    long getQueryTimestamp();
}
