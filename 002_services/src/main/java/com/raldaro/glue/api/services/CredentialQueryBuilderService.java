package com.raldaro.glue.api.services;

/**
 * Creates credential queries.
 *
 * @deprecated Use {@link CredentialQueryBuilderService2}
 */
@Deprecated
public interface CredentialQueryBuilderService extends Service {

    /**
     * @param host the host the credentials are for
     * @return a new query for the host, with no purpose
     */
    CredentialQuery queryBuilder(String host);

    /**
     * @param host the host the credentials are for
     * @param purpose the purpose the credentials are wanted for
     * @return a new query
     */
    CredentialQuery queryBuilder(String host, String purpose);
}
