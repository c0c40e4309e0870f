/*
 * Describes a secondary property set that hangs off one column of a parent set. Besides the name
 * and rows kept by SecondaryASP, it records the parent set's name and the column whose String
 * values name its children. PropertiesHandler uses the joined key to file it under that parent.
 */
package com.raldaro.glue.core.agent.property;

import java.util.List;

public class MultiLevelSecondaryASP extends SecondaryASP {

    private final String mParentName;
    private final String mColumnName;
    private final String mLookupKey;

    public MultiLevelSecondaryASP(String name, String parentName,
                                  String columnName, List<List<Object>> rows,
                                  PropertySetTypeDef metaData) throws ValidationException {
        super(name, rows, metaData);
        mParentName = parentName;
        mColumnName = columnName;
        // For parent "P" and column "sub" the key is "Psub". The join has no separator, so parent
        // "Ps" with column "ub" gives the same key.
        mLookupKey = mParentName + mColumnName;
    }

    public String getParentName() {
        return mParentName;
    }

    public String getColumnName() {
        return mColumnName;
    }

    public String getKey() {
        return mLookupKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        MultiLevelSecondaryASP that = (MultiLevelSecondaryASP) o;

        // Equality adds the parent, column and key to SecondaryASP's name-and-rows check, so equal
        // rows under different parents do not match.
        if (!mColumnName.equals(that.mColumnName)) return false;
        if (!mLookupKey.equals(that.mLookupKey)) return false;
        if (!mParentName.equals(that.mParentName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mParentName.hashCode();
        result = 31 * result + mColumnName.hashCode();
        result = 31 * result + mLookupKey.hashCode();
        return result;
    }
}
