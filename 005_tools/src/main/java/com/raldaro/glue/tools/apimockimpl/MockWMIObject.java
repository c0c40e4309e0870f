/*
 * Serves as a WMI object whose properties are the entries of the map itself, read back through
 * typed getters that cast the stored value. Result objects for methods are prepared with
 * setMethodResult and handed back by executeMethod.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.WMIObject;
import com.raldaro.glue.api.services.WMIReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Simple mock implementation
 */
public class MockWMIObject extends HashMap<String, Object> implements WMIObject
{
	private final HashMap<String, MockWMIObject> mMethodResults = new HashMap<>();

	public void setMethodResult(String methodName, String resultName, Object resultValue)
	{
		// A result object is created on first use, so repeated calls for one method add entries to
		// the same result.
		MockWMIObject result = mMethodResults.get(methodName);
		if (result == null)
		{
			result = new MockWMIObject();
			mMethodResults.put(methodName, result);
		}
		
		// A null resultName still registers the method, so executeMethod returns an empty result
		// instead of null.
		if (resultName != null)
			result.put(resultName, resultValue);
	}

	@Override
	public String getString(String name)
	{
		return (String)get(name);
	}

	@Override
	public List<String> getStringArray(String name)
	{
		return (List<String>)get(name);
	}

	@Override
	public double getNumber(String name)
	{
		// A missing name makes the unboxing throw NullPointerException, and a non-Double value
		// throws ClassCastException.
		return (Double)get(name);
	}

	@Override
	public List<Double> getNumberArray(String name)
	{
		return (List<Double>)get(name);
	}

	@Override
	public WMIObject getObject(String name)
	{
		return (WMIObject)get(name);
	}

	@Override
	public List<WMIObject> getObjectArray(String name)
	{
		return (List<WMIObject>)get(name);
	}

	@Override
	public WMIReference getReference(String name)
	{
		return (WMIReference)get(name);
	}

	@Override
	public List<WMIReference> getReferenceArray(String name)
	{
		return (List<WMIReference>)get(name);
	}

	@Override
	public WMIObject executeMethod(String methodName, Map<String, Object> methodParameters)
	{
		// Parameters are ignored; a method that was never set up gives null.
		return mMethodResults.get(methodName);
	}
}
