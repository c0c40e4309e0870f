package com.raldaro.glue.api.services;

/**
 * Creates credential queries.
 */
public interface CredentialQueryBuilderService2 extends Service {

    /**
     * @param purpose the purpose the credentials are wanted for
     * @return a new query not yet bound to a host
     */
    CredentialQuery2 createQuery(String purpose);
}
