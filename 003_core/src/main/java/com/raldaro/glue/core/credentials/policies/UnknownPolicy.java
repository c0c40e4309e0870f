/*
 * A policy for an unrecognised type that passes validation only when it is not marked critical.
 */
package com.raldaro.glue.core.credentials.policies;

import java.util.Map;
import java.util.UUID;

public class UnknownPolicy extends AbstractPolicyType {

    public UnknownPolicy(UUID id, boolean isCritical, Map<String, Object> attrs)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, attrs);
    }

    @Override
    public String getType() {
        return PolicyType.UNKNOWN_POLICY.getValue();
    }

    @Override
    public boolean validate() {
        // A critical unknown policy always fails, so a credential it applies to is not accepted; a
        // non-critical one is ignored.
        return !isCritical();
    }

}
