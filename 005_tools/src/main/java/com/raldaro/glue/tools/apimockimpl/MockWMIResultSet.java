/*
 * Holds rows of properties as MockWMIObject entries, filled by setProperty and setMethodResult,
 * and walks them with a cursor. next moves the cursor, and the getters and executeMethod read the
 * row under it. close moves it back before the first row so the rows can be walked again, while
 * iterator gives a snapshot of the rows that ignores the cursor.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.WMIObject;
import com.raldaro.glue.api.services.WMIReference;
import com.raldaro.glue.api.services.WMIResultSet;
import com.raldaro.glue.api.services.WMIResultSet2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Simple mock implementation
 */
public class MockWMIResultSet implements WMIResultSet, WMIResultSet2
{
	private final ArrayList<MockWMIObject> mRowProperties = new ArrayList<>();
	/**
	 * -1 means before the first row; getters called here, or after next has returned false, fail
	 * with IndexOutOfBoundsException from the list.
	 */
	private int mRowIndex = -1;
	
	public void setProperty(int row, String propertyName, String propertyValue)
	{
		// The cast sends the call to the Object overload; without it the call would resolve to
		// this method and recurse forever.
		setProperty(row, propertyName, (Object)propertyValue);
	}
	
	public void setProperty(int row, String propertyName, Object propertyValue)
	{
		ensureRowExists(row);
		MockWMIObject properties = mRowProperties.get(row);
		properties.put(propertyName, propertyValue);
	}
	
	public void setMethodResult(int row, String methodName, String resultName, Object resultValue)
	{
		ensureRowExists(row);
		MockWMIObject properties = mRowProperties.get(row);
		properties.setMethodResult(methodName, resultName, resultValue);
	}

	@Override
	public boolean next()
	{
		// Increments before comparing, so with two rows the calls return true, true, false; the
		// index keeps growing on later calls.
		return ++mRowIndex < mRowProperties.size();
	}

	@Override
	public String getString(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getString(name);
	}

	@Override
	public List<String> getStringArray(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getStringArray(name);
	}

	@Override
	public double getNumber(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getNumber(name);
	}

	@Override
	public List<Double> getNumberArray(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getNumberArray(name);
	}

	@Override
	public WMIObject getObject(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getObject(name);
	}

	@Override
	public List<WMIObject> getObjectArray(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getObjectArray(name);
	}

	@Override
	public WMIReference getReference(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getReference(name);
	}

	@Override
	public List<WMIReference> getReferenceArray(String name)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		return properties.getReferenceArray(name);
	}

	@Override
	public Map<String, Object> executeMethod(String name, Map<String, Object> parameters)
	{
		MockWMIObject properties = mRowProperties.get(mRowIndex);
		// The row's method result is returned as the map; MockWMIObject extends HashMap, so no
		// conversion is needed.
		return properties.executeMethod(name, parameters);
	}

	@Override
	public void close()
	{
		mRowIndex = -1;
	}
	
	private void ensureRowExists(int row)
	{
		int size = mRowProperties.size();
		// Pads with empty rows up to the requested index. Example: with no rows and row 2, the
		// loop adds a row while size is 0, 1 and 2, leaving three rows.
		while (size++ <= row)
			mRowProperties.add(new MockWMIObject());
	}

    @Override
    public Iterator<WMIObject> iterator()
    {
        // Copying means rows added while iterating do not disturb the iterator.
        ArrayList<WMIObject> copy = new ArrayList<>(mRowProperties);
        return copy.iterator();
    }
}
