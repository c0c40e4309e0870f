/*
 * A policy tied to a time window between "startTimestamp" and "endTimestamp" in epoch
 * milliseconds. The "valid" flag decides whether the credential is valid inside the window or only
 * outside it.
 */
package com.raldaro.glue.core.credentials.policies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ValidityWindowPolicy extends AbstractPolicyType {

    public static final String ATTR_VALID = "valid";

    public static final String ATTR_START = "startTimestamp";

    public static final String ATTR_END = "endTimestamp";

    private final boolean mIsValid;

    private final long mStartTime;

    private final long mEndTime;

    public ValidityWindowPolicy(UUID id, boolean isCritical, Map<String, Object> attrs)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, attrs);
        mIsValid = getAttrFromMap(ATTR_VALID, Boolean.class);
        mStartTime = getAttrFromMap(ATTR_START, Long.class);
        mEndTime = getAttrFromMap(ATTR_END, Long.class);
    }

    public ValidityWindowPolicy(UUID id, boolean isCritical, boolean valid, long startTime,
            long endTime) throws UnknownPolicyAttributeException {
        super(id, isCritical, new HashMap<String, Object>(3));

        mIsValid = valid;
        assignAttrToMap(ATTR_VALID, valid);

        mStartTime = startTime;
        assignAttrToMap(ATTR_START, startTime);

        mEndTime = endTime;
        assignAttrToMap(ATTR_END, endTime);
    }

    @Override
    public boolean validate() {
        final long now = System.currentTimeMillis();
        // The window includes the start and excludes the end, so at exactly mEndTime the time is
        // outside it.
        final boolean isInWindow = now >= mStartTime && now < mEndTime;
        // With valid=false the test is inverted: for a window from 1000 to 2000, a time of 1500
        // fails and 2500 passes.
        return mIsValid ? isInWindow : !isInWindow;
    }

    @Override
    public String getType() {
        return PolicyType.VALIDITY_WINDOW_POLICY.getValue();
    }
}
