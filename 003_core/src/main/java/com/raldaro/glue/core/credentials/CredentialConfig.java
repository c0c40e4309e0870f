/*
 * Interface over a stored credential: its id and lockbox id, an obsolete flag, whether agents may
 * read it directly, the built Credential, and adding its definition to a query result.
 */
package com.raldaro.glue.core.credentials;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.messages.ICredentialQueryResult;

import java.util.UUID;

/**
 * Credential configuration meta data interface
 */
public interface CredentialConfig {

    UUID getId();

    UUID getLockboxId();

    boolean isObsolete();

    void markObsolete();

    boolean isAgentAuthorized();

    Credential getCredential();

    void persistCredential(ICredentialQueryResult result);
}
