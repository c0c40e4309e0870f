package com.raldaro.glue.api.services;

import java.util.List;

/**
 * Receives the credentials found for a {@link CredentialQuery}.
 *
 * @deprecated Use {@link CredentialQueryResultCallback2}
 */
@Deprecated
public interface CredentialQueryResultCallback {

    /**
     * @param credentials the credentials found; empty if there are none
     */
    void queryResult(List<Credential> credentials);
}
