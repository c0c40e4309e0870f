/*
 * Holds the namespace, name and key values of a WMI reference as fixed at construction.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.WMIReference;

import java.util.HashMap;
import java.util.Map;

/**
 * Simple mock implementation
 */
public class MockWMIReference implements WMIReference
{
	private final String mNamespace;
	private final String mName;
	private final Map<String, Object> mKeys;
	
	public MockWMIReference(String namespace, String name, Map<String, Object> keys)
	{
		mNamespace = namespace;
		mName = name;
		// The keys are copied, so later changes to the caller's map do not show here; a null map
		// throws NullPointerException.
		mKeys = new HashMap<>(keys);
	}
	
	@Override
	public String getNamespace()
	{
		return mNamespace;
	}

	@Override
	public String getName()
	{
		return mName;
	}

	@Override
	public Map<String, Object> getKeys()
	{
		return mKeys;
	}

}
