/*
 * Stands in for memory-pool monitoring: it reports no pools and accepts listener registrations
 * without storing them.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.MemoryWarningService;

import java.util.ArrayList;
import java.util.List;

/**
 * Mock implementation of {@link MemoryWarningService}
 */
public class MockMemoryWarningService implements MemoryWarningService
{
	public List<String> getMemoryPoolNames()
	{
		// A new empty list is built on each call, so callers find no pools to register against.
		return new ArrayList<String>();
	}

	/**
	 * Listeners passed to any overload here are never called.
	 */
	public void registerListener(final Listener l, final double threshold)
	{
		// void
	}

	public void registerListener(final Listener l, final double threshold, final String poolName)
	{
		// void
	}

	public void unregisterListener(final Listener l)
	{
		// void
	}

	public void unregisterListener(final Listener l, final String poolName)
	{
		// void
	}

}
