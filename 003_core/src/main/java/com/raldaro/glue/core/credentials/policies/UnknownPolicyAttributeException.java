/*
 * A checked exception for policy attributes that are unknown, missing, of the wrong type, or that
 * fail to load.
 */
package com.raldaro.glue.core.credentials.policies;

public class UnknownPolicyAttributeException extends Exception {

    private static final long serialVersionUID = -5628654169624429490L;

    public UnknownPolicyAttributeException(String message) {
        super(message);
    }

    public UnknownPolicyAttributeException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnknownPolicyAttributeException(Throwable cause) {
        super(cause);
    }

}
