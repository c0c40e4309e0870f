package com.raldaro.glue.core.agent.property;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stores the meta data for a set of Properties
 */
public class PropertySetTypeDef {

    private static final LogCategory CAT = LogCategory.getInstance(PropertySetTypeDef.class);

    private final List<MetaData> mMetaData;

    private final Map<String, MetaData> mLookup;

    private final List<MetaData> mMultiLevelProps;

    /**
     * Instantiates PropertySetTypeDef object with the given column definitions
     *
     * @param metaData List<MetaData> - ordered list of MetaData objects
     */
    public PropertySetTypeDef(List<MetaData> metaData) {
        assert metaData != null;

        mMultiLevelProps = CollectionUtils.newArrayList();

        mMetaData = Collections.unmodifiableList(metaData);
        mLookup = CollectionUtils.newHashMap();

        // When two entries share a key, the later one wins in mLookup, but both stay in mMetaData.
        for (MetaData meta : mMetaData) {

            if (meta.isMultiLevel())
                mMultiLevelProps.add(meta);

            mLookup.put(meta.getKey(), meta);
        }
    }

    /**
     * Get all metaData objects in the list.
     *
     * @return List<MetaData> - immutable list containing all metaData objects in the
     *         PropertySetTypeDef.
     */
    public List<MetaData> getMetaData() {
        return mMetaData;
    }

    /**
     * Gets the FieldDef with the specified name.
     *
     * @param name String - name of the MetaData object to return
     *
     * @return MetaData - object matching the specified name
     *         null - field name not found
     */
    public MetaData getFieldDef(String name) {
        return mLookup.get(name);
    }

    /**
     * Gets the ColumnDef with the specified index.
     *
     * @param idx int - ordinal index value of the MetaData object to return
     *
     * @return MetaData - object matching the specified index
     */
    public MetaData getColumnDef(int idx) {
        return mMetaData.get(idx);
    }

    /**
     * Returns number of columns this set of properties contains.
     *
     * @return int - length
     */
    public int getLength() {
        return mMetaData.size();
    }

    public boolean hasMultiLevelProperties() {
        return !mMultiLevelProps.isEmpty();
    }

    public List<MetaData> getMultiLevelProps() {
        return mMultiLevelProps;
    }

    public void validateColumn(int idx, Object value) throws ValidationException {

        // List.get throws IndexOutOfBoundsException for a bad index instead of returning null, so
        // only a null element reaches the check below.
        MetaData meta = mMetaData.get(idx);
        if (meta == null) {
            throw new ValidationException("Column idx '" + idx + "' not found in this PropertySet");
        }

        validate(meta, value);
    }

    public void validateField (String key, Object value) throws ValidationException {
        MetaData meta = getFieldDef(key);
        if (meta == null)
            throw new ValidationException("Field name '" + key + "' not found in this PropertySet");

        validate(meta, value);
    }

    /**
     * A null value fails like a value of another type; a subclass of the column type is accepted.
     */
    private void validate(MetaData meta, Object value) throws ValidationException {
        if (value == null || ! meta.getType().isAssignableFrom(value.getClass())) {
            throw new ValidationException("Type mismatch in row value. Column " +
                    meta.getKey() + " requires " + meta.getType().getName() +
                    " data values. Found " + (value == null ? null : value.getClass().getName()));
        }
    }

    /**
     * This compares by key, so the order of columns is ignored. hashCode hashes the ordered list,
     * so two equal definitions with different orders may hash differently.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (obj instanceof PropertySetTypeDef) {
            PropertySetTypeDef other = (PropertySetTypeDef) obj;
            if (mMetaData.size() == other.getMetaData().size()) {
                for (MetaData md : mMetaData) {
                    MetaData omd = other.getFieldDef(md.getKey());
                    if ( omd != null && md.equals(omd)) continue;
                    else {
                        CAT.debug("MetaData instance " + md.getKey() + " is not equal compared instance");
                        return false;
                    }

                }
                // no breaks, all good
                return true;

            } else {
                CAT.debug("PropertySetTypeDef instances are not equal, MetaData sizes are different");
                return false;
            }
        } else {
            CAT.debug("Not Equal. Object type is not an instance of PropertySetTypeDef");
            return false;
        }
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mMetaData.hashCode();
        return result;
    }
}
