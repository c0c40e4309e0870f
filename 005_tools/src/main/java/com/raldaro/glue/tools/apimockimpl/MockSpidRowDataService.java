/*
 * Creates null mock rows on request and ignores frequency settings and row submissions, so nothing
 * is kept between calls.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.SpidRowDataService;

/**
 * Mock implementation of {@link SpidRowDataService}
 */
public class MockSpidRowDataService implements SpidRowDataService
{
	public Row createRow()
	{
		return NullMockObject.newInstance(Row.class);
	}

	@Override
	public Row[] createRows(int count)
	{
		// A count of zero returns an empty array; a negative count throws
		// NegativeArraySizeException.
		final Row[] rows = new Row[count];
		for (int i = 0; i < count; ++i) {
			rows[i] = NullMockObject.newInstance(Row.class);
		}
		return rows;
	}

	@Override
	public void setFrequency(String deviceId, long quantity)
	{
		// void
	}
	

	/**
	 * Submitted rows and the interval are discarded.
	 */
	@Override
	public void submitRows(String agentTableId, long dataIntervalMillis, Row ... rows)
	{
		// void
	}

	@Override
	public void submitRows(String agentTableId, Row ... rows)
	{
		// void
	}
	
}
