/*
 * A policy that allows a credential a fixed number of successful authentications, read from the
 * "useCount" attribute as a Long or passed to the constructor.
 */
package com.raldaro.glue.core.credentials.policies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UseCountPolicy extends AbstractPolicyType {

    public static final String ATTR_USE_COUNT = "useCount";

    private final long mMaxCount;

    private long mCurrentCount;

    public UseCountPolicy(UUID id, boolean isCritical, Map<String, Object> attrs)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, attrs);
        mMaxCount = getAttrFromMap(ATTR_USE_COUNT, Long.class);
    }

    public UseCountPolicy(UUID id, boolean isCritical, long useCount)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, new HashMap<String, Object>(1));

        mMaxCount = useCount;
        assignAttrToMap(ATTR_USE_COUNT, useCount);
    }

    @Override
    public boolean validate() {
        // With a count of 2, validation passes before the first and second successes and fails
        // after two; a count of 0 never validates.
        return mCurrentCount < mMaxCount;
    }

    @Override
    public void incrementCounters(final boolean didAuthenticate) {
        // Failed authentications do not use up the allowance.
        if (didAuthenticate) {
            mCurrentCount++;
        }
    }

    @Override
    public String getType() {
        return PolicyType.USE_COUNT_POLICY.getValue();
    }
}
