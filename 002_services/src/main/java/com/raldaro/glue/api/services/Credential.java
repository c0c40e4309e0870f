package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * A credential handed to an agent, for example a login and password or a key. Its values are
 * read as named attributes; policies assigned to it limit when it may be used.
 */
public interface Credential {

    /**
     * Severity of a credential event reported to the server.
     */
    enum EventSeverity {
        /**
         * Information only.
         */
        INFO,
        /**
         * Something the user should look at.
         */
        WARN,
        /**
         * The credential could not be used.
         */
        ERROR
    }

    /**
     * @return unique and constant credential identifier
     */
    UUID getId();

    /**
     * @return the identifier of the lockbox the credential comes from
     */
    UUID getLockboxId();

    /**
     * @return the purpose the credential was given for, which may be null
     */
    String getPurpose();

    /**
     * @return the credential type, for example a login with password
     */
    String getType();

    /**
     * @param key the attribute name
     * @return the value of the named attribute, or null if the credential has none
     */
    Object getAttribute(String key);

    /**
     * Checks every policy assigned to the credential.
     *
     * @throws CredentialPolicyViolationException for the first policy that does not allow the
     *         credential to be used
     */
    void checkPolicies() throws CredentialPolicyViolationException;

    /**
     * Called once the credential has been used, so that its policies can count the use.
     *
     * @param didAuthenticate whether the credential was accepted
     */
    void release(boolean didAuthenticate);

    /**
     * Assigns a policy to this credential.
     *
     * @param policy the policy to assign
     */
    void addPolicy(CredentialPolicy policy);
}
