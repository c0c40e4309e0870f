/*
 * Holds a named table of rows, each a list of values laid out by the columns of a
 * PropertySetTypeDef. Every added or modified row passes through validateRowset. It checks each
 * value against its column type, substitutes the column default where a value fails, drops values
 * past the last column and pads short rows with defaults, so each row it builds has one entry per
 * column. The row list doubles as the lock over rows and definition, and updateRows swaps both
 * wholesale without revalidating.
 */
package com.raldaro.glue.core.agent.property;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SecondaryASP {
    private static final LogCategory CAT = LogCategory.getInstance(SecondaryASP.class);

    private final String mName;
    private final List<List<Object>> mSecondaryASP;
    private final AtomicBoolean mCloneInProgress;
    private PropertySetTypeDef mMetaData;

    public SecondaryASP(String name, List<List<Object>> rows, PropertySetTypeDef metaData)
            throws ValidationException {
        assert name != null;
        assert rows != null;
        assert metaData != null;

        mCloneInProgress = new AtomicBoolean(false);

        mName = name;
        mMetaData = metaData;

        mSecondaryASP = CollectionUtils.newArrayList();

        for (List<Object> row : rows) {
            addRow(row);
        }
    }

    public String getName() {
        return mName;
    }

    /**
     * The outer list is copied under the lock, but the row lists inside are the stored ones, not
     * copies.
     */
    public List<List<Object>> getRows() {
        List<List<Object>> rowSet;
        synchronized (mSecondaryASP) {
            rowSet = new ArrayList<List<Object>>(mSecondaryASP);
        }
        return Collections.unmodifiableList(rowSet);
    }

    /**
     * Column keys come from the current definition by position. For example, the row [7, "x"]
     * under columns "id" and "label" becomes {id=7, label=x}.
     */
    public List<Map<String, Object>> getRowsAsMap() {
        List<Map<String, Object>> typedMap = CollectionUtils.newArrayList();

        synchronized (mSecondaryASP) {
            for (List<Object> row : mSecondaryASP) {
                Map<String, Object> metaRow = CollectionUtils.newHashMap();

                for (int v = 0; v < row.size(); v++) {
                    MetaData meta = mMetaData.getColumnDef(v);
                    metaRow.put(meta.getKey(), row.get(v));
                }

                typedMap.add(Collections.unmodifiableMap(metaRow));
            }
        }
        return Collections.unmodifiableList(typedMap);
    }

    public int getRowCount() {
        synchronized (mSecondaryASP) {
            return mSecondaryASP.size();
        }
    }

    public PropertySetTypeDef getMetaData() {
        // Read under the lock because updateRows may swap the definition.
        synchronized (mSecondaryASP) {
            return mMetaData;
        }
    }

    public void addRow(List<Object> row) throws ValidationException {
        List<Object> validated = validateRowset(row);
        synchronized (mSecondaryASP) {
            mSecondaryASP.add(validated);
        }
    }

    public void deleteRow(int rowIndex)
            throws ValidationException {
        synchronized (mSecondaryASP) {
            // getRowCount relocks the same monitor, which Java allows for the thread already
            // holding it.
            if (rowIndex < 0 || rowIndex >= getRowCount())
                throw new ValidationException("Row index [" + rowIndex +
                        "] not found in SecondaryASP " + mName);

            mSecondaryASP.remove(rowIndex);
        }
    }

    public void modifyRow(int rowIndex, List<Object> updatedRowset)
            throws ValidationException {
        // The row is validated before the lock is taken, and the index is checked afterward
        // against the count at that moment.
        List<Object> validated = validateRowset(updatedRowset);
        synchronized (mSecondaryASP) {
            if (rowIndex < 0 || rowIndex >= getRowCount())
                throw new ValidationException("Row index [" + rowIndex +
                        "] not found in SecondaryASP " + mName);

            mSecondaryASP.set(rowIndex, validated);
        }
    }

    /**
     * Only addRow and modifyRow consult this flag, through validateRowset; deleteRow and
     * updateRows proceed regardless.
     */
    public void setIsCloneInProgress(boolean status) {
        mCloneInProgress.set(status);
    }

    public boolean isCloneInProgress() {
        return mCloneInProgress.get();
    }

    void updateRows(SecondaryASP updates) {
        assert updates != null;
        synchronized (mSecondaryASP) {
            // Compared with PropertySetTypeDef.equals, which matches columns by key and content. A
            // changed definition is logged and adopted before the update's rows are copied in.
            if (!mMetaData.equals(updates.getMetaData())) {
                CAT.log("newASPVersion", getName());
                mMetaData = updates.getMetaData();
            }

            mSecondaryASP.clear();
            // The update's rows are taken without validation against the definition, which has
            // just become the update's own.
            mSecondaryASP.addAll(updates.getRows());
        }
    }

    private List<Object> validateRowset(List<Object> rowset)
            throws ValidationException {
        // Reject modifications while a clone request is in progress.
        if (mCloneInProgress.get())
            throw new ValidationException("A clone request for SecondaryASP " +
                    getName() + " is currently in " +
                    "progress. This modification request will be rejected.");

        List<Object> validated = new ArrayList<Object>(mMetaData.getLength());

        // Validate each column of this rowset with its meta data.
        for (int r = 0;
             r < rowset.size() && r < mMetaData.getLength();
             r++) {
            try {
                // If there is no exception on the validate call, then the value
                // will be added to the validated set.
                Object value = rowset.get(r);
                // validateColumn rejects null as well as any value whose class is not assignable
                // to the column type.
                mMetaData.validateColumn(r, value);
                validated.add(value);
            } catch (ValidationException e) {
                CAT.ignoreException("Expected validation failure while validating Rowset from older schema", e);

                // If the validation fails, substitute the default value and log it.
                MetaData md = mMetaData.getColumnDef(r);
                Object defaultValue = md.getDefaultValue();
                CAT.log("failedToValidateColumn",
                        new Object[]{md.getKey(), getName(), defaultValue});
                validated.add(defaultValue);
            }
        }

        // If the rowset was smaller than the TypeDef initial rowset,
        // fill in the rest with the default values specified by the metadata.
        if (mMetaData.getLength() > rowset.size()) {
            // This works out to rowset.size(). For a two-value row against four columns, columns 2
            // and 3 get their defaults, giving four values in all.
            int idx = rowset.size() - mMetaData.getLength() + mMetaData.getLength();
            for (int x = idx; x < mMetaData.getLength(); x++) {
                MetaData md = mMetaData.getColumnDef(x);
                validated.add(md.getDefaultValue());
            }
        }
        return validated;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SecondaryASP that = (SecondaryASP) o;

        if (!mName.equals(that.mName)) return false;
        // Equality and hash use the name and rows only, not the type definition.
        if (!mSecondaryASP.equals(that.mSecondaryASP)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = mName.hashCode();
        result = 31 * result + mSecondaryASP.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SecondaryASP");
        sb.append("{Name='").append(mName).append('\'');
        sb.append(", Rows=").append(mSecondaryASP);
        sb.append('}');
        return sb.toString();
    }
}
