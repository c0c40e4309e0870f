/*
 * A policy that stays valid for a fixed number of milliseconds after the policy object is created.
 * The duration comes from the "timeToLiveMillis" attribute as a Long, or from a constructor
 * argument that is also stored in the map.
 */
package com.raldaro.glue.core.credentials.policies;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CachePolicy extends AbstractPolicyType {

    public static final String ATTR_TIME_TO_LIVE = "timeToLiveMillis";

    private final long mStartTime;

    private final long mEndTime;

    public CachePolicy(UUID id, boolean isCritical, Map<String, Object> attrs)
            throws UnknownPolicyAttributeException {
        super(id, isCritical, attrs);
        // The lifetime is measured from object creation, not from when the credential was issued.
        mStartTime = System.currentTimeMillis();
        // Despite its name, mEndTime holds a duration in milliseconds, not an absolute time.
        mEndTime = getAttrFromMap(ATTR_TIME_TO_LIVE, Long.class);
    }

    public CachePolicy(UUID id, boolean isCritical, long endTime)
            throws UnknownPolicyAttributeException {
        // An empty map passes the critical-key check, and the attribute is added afterwards.
        super(id, isCritical, new HashMap<String, Object>(1));

        mStartTime = System.currentTimeMillis();
        mEndTime = endTime;
        assignAttrToMap(ATTR_TIME_TO_LIVE, endTime);
    }

    @Override
    public boolean validate() {
        // True only while no more than the time to live has elapsed; with a 1000 ms value, true up
        // to 1000 ms after construction.
        return System.currentTimeMillis() - mStartTime <= mEndTime;
    }

    @Override
    public String getType() {
        return PolicyType.CACHE_POLICY.getValue();
    }
}
