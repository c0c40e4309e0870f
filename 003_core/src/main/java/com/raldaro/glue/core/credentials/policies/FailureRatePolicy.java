/*
 * A policy that turns invalid after too many failed authentications within a time window. It
 * counts failures from the first failure in the current period and becomes valid again once the
 * period since that first failure has passed. Limits come from the "maxFailureCount" and
 * "periodMillis" attributes or from constructor arguments.
 */
package com.raldaro.glue.core.credentials.policies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FailureRatePolicy extends AbstractPolicyType {

    public static final String ATTR_MAX_FAIL_COUNT = "maxFailureCount";

    public static final String ATTR_PERIOD_MILLIS = "periodMillis";

    private final long mMaxCount;

    private long mCurrentCount;

    private final long mPeriod;

    private long mFirstFailure;

    public FailureRatePolicy(UUID id, boolean isCritical, Map<String, Object> attrs)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, attrs);
        mMaxCount = getAttrFromMap(ATTR_MAX_FAIL_COUNT, Long.class);
        mPeriod = getAttrFromMap(ATTR_PERIOD_MILLIS, Long.class);
    }

    public FailureRatePolicy(UUID id, boolean isCritical, long maxCount, long period)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, new HashMap<String, Object>(2));

        mMaxCount = maxCount;
        assignAttrToMap(ATTR_MAX_FAIL_COUNT, maxCount);

        mPeriod = period;
        assignAttrToMap(ATTR_PERIOD_MILLIS, period);
    }

    @Override
    public boolean validate() {
        // For example, with max 3 and period 60000, three failures within a minute make it invalid
        // until 60 s after the first of them. With no failures mFirstFailure is 0, so the time
        // test passes for any non-negative period.
        return mCurrentCount < mMaxCount
                || System.currentTimeMillis() - mFirstFailure >= mPeriod;
    }

    @Override
    public void incrementCounters(boolean wasAuthenticated) {
        if (wasAuthenticated) {
            // A success resets the counters only after the period has elapsed; successes inside the
            // period keep the count.
            if (mCurrentCount > 0
                    && System.currentTimeMillis() - mFirstFailure >= mPeriod) {
                mCurrentCount = 0;
                mFirstFailure = 0;
            }
        } else {
            // A failure after an expired period restarts the count, so this failure becomes the
            // first of a new period.
            if (mCurrentCount > 0
                    && System.currentTimeMillis() - mFirstFailure >= mPeriod) {
                mCurrentCount = 0;
            }
            mCurrentCount++;
            if (mCurrentCount == 1) {
                // The window is timed only from the first failure of a period, not from the latest
                // one.
                mFirstFailure = System.currentTimeMillis();
            }
        }
    }

    @Override
    public String getType() {
        return PolicyType.FAILURE_RATE_POLICY.getValue();
    }
}
