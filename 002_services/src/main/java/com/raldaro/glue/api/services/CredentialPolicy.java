package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * A rule limiting when a credential may be used, for example a validity window or a use count.
 */
public interface CredentialPolicy {

    /**
     * @return unique and constant policy identifier
     */
    UUID getId();

    /**
     * @return the policy type
     */
    String getType();

    /**
     * @return whether the policy currently allows the credential to be used
     */
    boolean validate();

    /**
     * Counts one use of the credential.
     *
     * @param didAuthenticate whether the credential was accepted
     */
    void incrementCounters(boolean didAuthenticate);
}
