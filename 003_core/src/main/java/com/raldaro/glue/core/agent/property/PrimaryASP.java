/*
 * Holds a single flat set of named property values, checked against a PropertySetTypeDef. The
 * constructor feeds the given map entry by entry through setProperty, so each value must name a
 * defined field and match its type. Later, updateAll replaces the values wholesale, and replaces
 * the type definition too when it differs. The map doubles as the lock for every read and write,
 * and callers get copies rather than the live map.
 */
package com.raldaro.glue.core.agent.property;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrimaryASP {
    private static final LogCategory CAT = LogCategory.getInstance(PrimaryASP.class);

    private final Map<String, Object> mProperties;
    private PropertySetTypeDef mMetaData;

    public PrimaryASP(Map<String, Object> props, PropertySetTypeDef meta)
            throws ValidationException {
        assert props != null;
        assert meta != null;

        // The count check runs before any value is validated. A map with the right count can still
        // fail in insertProps on an unknown key or a wrongly typed value.
        if (props.size() != meta.getLength())
            throw new ValidationException("Property Map length does not equal PropertySetTypeDef");

        mMetaData = meta;

        mProperties = CollectionUtils.newHashMap();

        insertProps(props);
    }

    public Map<String, Object> getAllProperties() {
        synchronized (mProperties) {
            // The copy is taken under the lock, so the result does not change when later updates
            // clear and refill the map.
            return Collections.unmodifiableMap(new HashMap<String, Object>(mProperties));
        }
    }

    public void setProperty(String name, Object value) throws ValidationException {
        // Validation runs before the lock is taken. It throws for an undefined name or for a null
        // or wrongly typed value, and in that case the map is left unchanged.
        mMetaData.validateField(name, value);
        synchronized (mProperties) {
            mProperties.put(name, value);
        }
    }

    public Object getProperty(String name) {
        synchronized (mProperties) {
            return mProperties.get(name);
        }
    }

    public int getPropertyCount() {
        synchronized (mProperties) {
            return mProperties.size();
        }
    }

    public PropertySetTypeDef getMetaData() {
        return mMetaData;
    }

    void updateAll(PrimaryASP updates) {
        assert updates != null;
        synchronized (mProperties) {
            if (!mMetaData.equals(updates.getMetaData())) {
                CAT.log("newASPVersion");
                mMetaData = updates.getMetaData();
            }

            // The update's values are taken as they are, with no new validation pass against the
            // definition.
            mProperties.clear();
            mProperties.putAll(updates.getAllProperties());
        }
    }

    private void insertProps(Map<String, Object> propMap) throws ValidationException {
        Set<Map.Entry<String, Object>> entrySet = propMap.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            setProperty(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PrimaryASP that = (PrimaryASP) o;

        // Equality and hash use only the property values, so two sets with the same values but
        // different type definitions are equal.
        if (!mProperties.equals(that.mProperties)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return mProperties.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PrimaryASP");
        sb.append("{").append(mProperties);
        sb.append('}');
        return sb.toString();
    }
}
