/*
 * Keeps ASP data in memory. Primary ASPs form a name-to-value map. Secondary ASPs are named lists
 * of rows, and each row maps a column heading to a value. Headings registered by addSecondaryASP,
 * or copied by cloneSecondaryASP, are looked up by makeRow to key each new row; values without a
 * heading are keyed by their index. Listener registration and the transaction methods do nothing,
 * and a clone notification fires synchronously right after the copy. All state lives in plain
 * HashMaps with no synchronization.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.ASPCloneNotificationListener;
import com.raldaro.glue.api.services.ASPPropertyListener;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService2;
import com.raldaro.glue.api.services.ASPService3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MockASPService implements ASPService, ASPService2, ASPService3
{
    /**
     * Instance variables
     */
    private final Map<String, Object> mPrimaryASP = new HashMap<String, Object>();
    /**
     * Headings per secondary name. A name can have rows but no headings if its rows were added
     * only through addSecondaryASPRow.
     */
    private final Map<String, String[]> mColumnHeadings = new HashMap<String, String[]>();
    private final Map<String, List<Map<String, Object>>> mSecondaryASPs =
        new HashMap<String, List<Map<String, Object>>>();

    /**
     * Public methods
     */
    public void addSecondaryASP(String name, String[] columnHeadings)
    {
        // Calling this again with an existing name replaces its headings and throws away all its
        // rows, leaving an empty list.
        mColumnHeadings.put(name, columnHeadings);
        mSecondaryASPs.put(name, new ArrayList<Map<String, Object>>());
    }

    public Object getPrimaryASP(String name)
    {
        return mPrimaryASP.get(name);
    }

    public Map<String, Object> getPrimaryASPs()
    {
        // Returns the live map, so changes made by the caller alter this service's state directly.
        return mPrimaryASP;
    }

    public List<Map<String, Object>> getSecondaryASP(String name)
    {
        // Returns null for a name that has no secondary ASP.
        return mSecondaryASPs.get(name);
    }

    public Map<String, List<Map<String, Object>>> getSecondaryASPs()
    {
        return mSecondaryASPs;
    }

    public void setPrimaryASP(String name, Object value)
    {
        mPrimaryASP.put(name, value);
    }

    @SuppressWarnings("boxing")
    public void cloneSecondaryASP(String name, String clonedListName)
    {
        // If name has no secondary ASP, originalList is null and the loop below throws
        // NullPointerException.
        List<Map<String, Object>> originalList = mSecondaryASPs.get(name);
        List<Map<String, Object>> clonedList = new ArrayList<Map<String, Object>>();

        for (Map<String, Object> originalRow : originalList)
        {
            // Copies each row map, so editing a row in the clone leaves the original row alone,
            // though the values themselves are shared.
            Map<String, Object> clonedRow = new HashMap<String, Object>(originalRow);

            clonedList.add(clonedRow);
        }

        // Any list already stored under clonedListName is replaced.
        mSecondaryASPs.put(clonedListName, clonedList);

        String[] columnHeadings = mColumnHeadings.get(name);
        // The clone shares the same headings array object as the source.
        mColumnHeadings.put(clonedListName, columnHeadings);
    }

    public void addSecondaryASPRow(String name, Object[] rowset)
    {
        // The row is built from the headings registered under name. With none, the keys become
        // "0", "1" and so on.
        final Map<String, Object> newRow = makeRow(name, rowset);
        final List<Map<String, Object>> secondary = getOrCreateSecondaryASP(name);
        secondary.add(newRow);
    }

    public void deleteSecondaryASPRow(String name, int row)
    {
        List<Map<String, Object>> secondary = mSecondaryASPs.get(name);
        // Removing by index shifts every later row down by one, so indices held by callers go
        // stale. An unknown name throws NullPointerException.
        secondary.remove(row);
    }

    public void modifySecondaryASPRow(String name, int row, Object[] rowset)
    {
        final Map<String, Object> newRow = makeRow(name, rowset);
        final List<Map<String, Object>> secondary = mSecondaryASPs.get(name);
        final Map<String, Object> oldRow = secondary.get(row);
        // The existing row map is updated in place, so anyone holding that map sees the new
        // values. Columns absent from the new rowset are removed rather than kept.
        oldRow.clear();
        oldRow.putAll(newRow);
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService2#registerConfigChangeListener(ASPPropertyListener)
     */
    @Override
    public void registerConfigChangeListener(ASPPropertyListener listener)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService2#unregisterConfigChangeListener(ASPPropertyListener)
     */
    @Override
    public void unregisterConfigChangeListener(ASPPropertyListener listener)
    {
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService3#cloneSecondaryASP(java.lang.String, java.lang.String,
     * com.raldaro.glue.api.services.ASPService2.CloneNotificationListener)
     */
    public void cloneSecondaryASP(String name, String clonedListName, CloneNotificationListener listener)
    {
        // The listener object must also implement ASPCloneNotificationListener, or this cast
        // throws ClassCastException.
        cloneSecondaryASP(name, clonedListName, (ASPCloneNotificationListener)listener);
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService3#cloneSecondaryASP(java.lang.String, java.lang.String,
     * com.raldaro.glue.api.services.ASPCloneNotificationListener)
     */
    public void cloneSecondaryASP(String name, String clonedListName, ASPCloneNotificationListener listener)
    {
        cloneSecondaryASP(name, clonedListName);
        // Called only after the copy finished without throwing; if cloning fails, the listener is
        // never told.
        listener.cloneSuccess();
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService3#beginTransaction()
     */
    public void beginTransaction()
    {
    }

    /**
     * @see com.raldaro.glue.api.services.ASPService3#endTransaction()
     */
    public void endTransaction()
    {
    }

    /**
     * Private methods
     */
    /*
     * Get the secondary ASP from the List of ASPs, initializing the list and returning the newly-initialized
     * List if it isn't there. This method is called from addSecondaryASPRow(), where it must work even if
     * addSecondaryASP() wasn't called first.
     */
    private List<Map<String, Object>> getOrCreateSecondaryASP(String name)
    {
        List<Map<String, Object>> secondary = mSecondaryASPs.get(name);

        if (secondary == null)
        {
            secondary = new ArrayList<Map<String, Object>>();
            mSecondaryASPs.put(name, secondary);
        }

        return secondary;
    }

    /**
     * Builds a row by pairing each rowset value with the heading at the same index. For example,
     * headings {"host","port"} and rowset {"a", 80, true} give {"host":"a", "port":80, "2":true}.
     * A null rowset throws NullPointerException.
     */
    private Map<String, Object> makeRow(final String secondary, final Object[] rowset)
    {
        final Map<String, Object> newRow = new HashMap<String, Object>();
        String[] columnHeadings = mColumnHeadings.get(secondary);

        // The rowset holds values in column order; values without a heading are keyed by their index.
        for (int i = 0; i < rowset.length; i++)
        {
            String heading = String.valueOf(i);

            if (columnHeadings != null && 0 <= i && i < columnHeadings.length)
            {
                heading = columnHeadings[i];
            }

            // If two headings are equal, or a heading equals an index key such as "2", the later
            // value overwrites the earlier one.
            newRow.put(heading, rowset[i]);
        }
        return newRow;
    }

    /**
     * Listeners are not stored, so no config-change event is ever delivered.
     */
    public void registerConfigChangeListener(com.raldaro.glue.api.services.ASPService.Listener listener)
    {
    }

    public void unregisterConfigChangeListener(com.raldaro.glue.api.services.ASPService.Listener listener)
    {
    }
}
