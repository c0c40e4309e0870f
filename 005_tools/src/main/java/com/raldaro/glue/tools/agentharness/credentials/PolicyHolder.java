/*
 * Wraps an unmarshalled policy definition, classifying it as a PolicyType and copying its
 * type-specific settings into a map from string keys to values. The id comes only from the alias,
 * so two definitions with equal aliases get equal UUIDs. The constructor checks subclasses in a
 * fixed order. A definition of any other class makes it throw UnknownPolicyAttributeException, so
 * no holder exists for unrecognized policies.
 */
package com.raldaro.glue.tools.agentharness.credentials;

import com.raldaro.glue.core.credentials.policies.PolicyType;
import com.raldaro.glue.core.credentials.policies.UnknownPolicyAttributeException;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.AbstractCredentialPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.CachePolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.FailureRatePolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.UseCountPolicyType;
import com.raldaro.glue.tools.agentharness.credentials.repo.schema.current.ValidityWindowPolicyType;

import java.util.HashMap;
import java.util.UUID;

public class PolicyHolder {
    private final AbstractCredentialPolicyType mDefinition;
    private final HashMap<String,Object> mAttrMap;
    private final PolicyType mType;
    private final UUID mId;
    
    public PolicyHolder(AbstractCredentialPolicyType policy) throws UnknownPolicyAttributeException {
        mDefinition = policy;
        mAttrMap = new HashMap<>();
        // nameUUIDFromBytes gives a name-based (MD5) UUID, so a given alias maps to the same id on
        // every run. getBytes uses the platform default charset, and a null alias throws
        // NullPointerException here.
        mId = UUID.nameUUIDFromBytes(policy.getAlias().getBytes());
 
        // isAssignableFrom also matches subclasses, so the first branch whose type the definition
        // extends decides mType.
        if (CachePolicyType.class.isAssignableFrom(mDefinition.getClass())) {
            CachePolicyType type = (CachePolicyType)mDefinition;
            mAttrMap.put("timeToLiveMillis", type.getTimeToLiveMillis());
            mType = PolicyType.CACHE_POLICY;
        } else if (FailureRatePolicyType.class.isAssignableFrom(mDefinition.getClass())) {
            FailureRatePolicyType type = (FailureRatePolicyType)mDefinition;
            // The map keys are what consumers must look up, and they do not always match the
            // getter names: maxFailCount is stored under "maxFailureCount".
            mAttrMap.put("maxFailureCount", type.getMaxFailCount());
            mAttrMap.put("periodMillis", type.getPeriodMillis());
            mType = PolicyType.FAILURE_RATE_POLICY;
        } else if (UseCountPolicyType.class.isAssignableFrom(mDefinition.getClass())) {
            UseCountPolicyType type = (UseCountPolicyType)mDefinition;
            mAttrMap.put("useCount", type.getUseCount());
            mType = PolicyType.USE_COUNT_POLICY;
        } else if (ValidityWindowPolicyType.class.isAssignableFrom(mDefinition.getClass())) {
            ValidityWindowPolicyType type = (ValidityWindowPolicyType)mDefinition;
            // The validity-window branch stores three entries, with the flag as a Boolean and both
            // timestamps as returned by their getters.
            mAttrMap.put("valid", type.isValid());
            mAttrMap.put("startTimestamp", type.getStartTimestamp());
            mAttrMap.put("endTimestamp", type.getEndTimestamp());
            mType = PolicyType.VALIDITY_WINDOW_POLICY;
        } else {
            // The message names the concrete class that matched no branch.
            throw new UnknownPolicyAttributeException("Unknown Policy type: " + policy.getClass().getName());
        }
    }

    public String getAlias() {
        return mDefinition.getAlias();
    }

    public UUID getId() {
        return mId;
    }
    
    public boolean isCritical() {
        return mDefinition.isCritical();
    }
    
    /**
     * Returns the live map rather than a copy, so changes made by a caller alter this holder's
     * attributes.
     */
    public HashMap<String, Object> getAttrMap() {
        return mAttrMap;
    }

    public PolicyType getType() {
        return mType;
    }
}
