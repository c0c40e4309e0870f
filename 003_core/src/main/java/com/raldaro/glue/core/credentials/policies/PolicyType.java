/*
 * Maps each policy type string to its enum constant and the CredentialPolicy class PolicyFactory
 * instantiates for it. Lookup by string is an exact, case-sensitive match against the constants'
 * values.
 */
package com.raldaro.glue.core.credentials.policies;

import com.raldaro.glue.api.services.CredentialPolicy;

public enum PolicyType {

    CACHE_POLICY("com.raldaro.forge.credentials.cache", CachePolicy.class),
    USE_COUNT_POLICY("com.raldaro.forge.credentials.useCount", UseCountPolicy.class),
    FAILURE_RATE_POLICY("com.raldaro.forge.credentials.authFailureRate", FailureRatePolicy.class),
    VALIDITY_WINDOW_POLICY("com.raldaro.forge.credentials.validityPeriod", ValidityWindowPolicy.class),
    /**
     * The fallback type PolicyFactory uses when a type string matches none of the others.
     */
    UNKNOWN_POLICY("com.raldaro.forge.credentials.unknown", UnknownPolicy.class);

    private final String mValue;

    private final Class<? extends CredentialPolicy> mImpl;

    private PolicyType(final String v, final Class<? extends CredentialPolicy> impl) {
        mValue = v;
        mImpl = impl;
    }

    public String getValue() {
        return mValue;
    }

    public Class<? extends CredentialPolicy> getPolicyClass() {
        return mImpl;
    }

    /**
     * A null string throws NullPointerException and an unmatched string throws
     * IllegalArgumentException; PolicyFactory catches both and falls back to UNKNOWN_POLICY.
     */
    public static PolicyType fromString(String v) {
        if (v == null) {
            throw new NullPointerException("PolicyType mValue is null");
        }
        for (final PolicyType c : PolicyType.values()) {
            if (c.mValue.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException("Unknown PolicyType: " + v);
    }
}
