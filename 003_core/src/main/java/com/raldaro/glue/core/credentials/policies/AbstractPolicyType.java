/*
 * Base class for credential policies: it stores the id, the criticality flag and the attribute
 * map, and gives subclasses typed access to those attributes. For critical policies the
 * constructor rejects any attribute key not declared by the concrete class as a String field whose
 * name starts with "ATTR_". Subclasses read their settings with getAttrFromMap after super()
 * returns, or add them with assignAttrToMap when built from plain values.
 */
package com.raldaro.glue.core.credentials.policies;

import com.raldaro.glue.api.services.CredentialPolicy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public abstract class AbstractPolicyType implements CredentialPolicy {

    private final UUID mId;

    private final boolean mIsCritical;

    private final HashMap<String, Object> mAttrs;

    public AbstractPolicyType(final UUID id, final boolean isCritical,
            final Map<String, Object> attrs) throws UnknownPolicyAttributeException {
        mId = id;
        mIsCritical = isCritical;
        // A HashMap argument is kept as the same object, not copied, so the caller and this policy
        // share changes to it. Other map types are copied, and a null map throws
        // NullPointerException.
        if (attrs instanceof HashMap<?, ?>) {
            mAttrs = (HashMap<String, Object>) attrs;
        } else {
            mAttrs = new HashMap<String, Object>(attrs);
        }
        // Runs from the superclass constructor, before subclass instance fields are set; it relies
        // only on the subclass's static ATTR_ constants, getType and getId.
        validateExpectedAttributes();
    }

    private void validateExpectedAttributes() throws UnknownPolicyAttributeException {
        // Non-critical policies accept any extra attributes.
        if (mIsCritical) {
            final Class<?> clazz = getClass();
            final List<String> keys = new ArrayList<String>(4);
            // getDeclaredFields covers only the concrete class, not its superclasses, so ATTR_
            // constants must be declared in the class being built.
            for (final Field f : clazz.getDeclaredFields()) {
                if (f.getType() == String.class
                        && f.getName().startsWith("ATTR_")) {
                    try {
                        keys.add((String) f.get(this));
                    } catch (final IllegalAccessException e) {
                        throw new UnknownPolicyAttributeException(
                                "Could not validate Policy Attributes.", e);
                    }
                }
            }
            // Only unknown keys are rejected here; missing keys surface later in getAttrFromMap.
            // For example, a critical CachePolicy whose map also holds "foo" throws.
            for (final String key : mAttrs.keySet()) {
                if (!keys.contains(key)) {
                    throw new UnknownPolicyAttributeException("Policy " + getType() + " [id: "
                            + getId() + " contains an unknown policy attribute: " + key);
                }
            }
        }
    }

    @Override
    public UUID getId() {
        return mId;
    }

    public boolean isCritical() {
        return mIsCritical;
    }

    /**
     * By default a policy ignores authentication outcomes; counting subclasses override this.
     */
    @Override
    public void incrementCounters(boolean didAuthenticate) {
        // nop
    }

    public HashMap<String, Object> getAttrMap() {
        return mAttrs;
    }

    <T> T getAttrFromMap(final String attribute, final Class<T> type)
            throws UnknownPolicyAttributeException {
        final Object value = mAttrs.get(attribute);
        // The stored value must be an instance of the requested type, so an Integer stored under a
        // key read as Long counts as missing.
        if (value == null || !type.isAssignableFrom(value.getClass())) {
            throw new UnknownPolicyAttributeException("Policy type: " + getType()
                    + " is missing attribute: " + attribute);
        }
        return type.cast(value);
    }

    /**
     * Writes into the same map returned by getAttrMap and not re-validated, so it bypasses the
     * unknown-key check.
     */
    void assignAttrToMap(String attr, Object value) {
        mAttrs.put(attr, value);
    }
}
