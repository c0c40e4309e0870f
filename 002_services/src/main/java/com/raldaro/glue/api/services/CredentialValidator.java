package com.raldaro.glue.api.services;

import java.net.URI;
import java.util.Collection;

/**
 * Tests whether a credential works against a resource, for example by connecting with it.
 * Registered for a URI scheme with the credential service.
 */
public interface CredentialValidator {

    /**
     * @param credential the credential to test
     * @param location the resource to test it against
     * @throws Exception if the credential does not work
     */
    void validate(Credential credential, URI location) throws Exception;

    /**
     * @return tags added to the events reported for this validator's tests
     */
    Collection<String> getTags();
}
