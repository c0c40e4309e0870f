package com.raldaro.glue.api.services;

import java.util.UUID;

/**
 * Thrown when a policy assigned to a credential does not allow it to be used. It names the
 * policy.
 */
public class CredentialPolicyViolationException extends CredentialException {

    /**
     * Explicit serializable version information.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The policy that was violated.
     */
    private final UUID mPolicyId;

    /**
     * @param message Error message to report to the user.
     * @param policyId the identifier of the violated policy
     */
    public CredentialPolicyViolationException(String message, UUID policyId) {
        super(message);
        // The policy id is stored as given, without a null check, so getPolicyId returns null if
        // the constructor received null.
        mPolicyId = policyId;
    }

    /**
     * @return the identifier of the violated policy
     */
    public UUID getPolicyId() {
        // The field is final and a UUID, so this value never changes after construction.
        return mPolicyId;
    }
}
