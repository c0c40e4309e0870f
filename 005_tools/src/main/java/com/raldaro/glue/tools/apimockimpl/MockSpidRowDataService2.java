/*
 * Creates null mock rows and ignores frequency settings and submissions; unlike the first row-data
 * mock, setFrequency also takes a TimeUnit, which is ignored as well.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.SpidRowDataService2;

import java.util.concurrent.TimeUnit;

/**
 * Mock implementation of {@link SpidRowDataService2}
 */
public class MockSpidRowDataService2 implements SpidRowDataService2
{
	public Row createRow()
	{
		return NullMockObject.newInstance(Row.class);
	}

	@Override
	public Row[] createRows(int count)
	{
		// Zero gives an empty array and a negative count throws NegativeArraySizeException;
		// otherwise each slot gets its own newInstance call.
		final Row[] rows = new Row[count];
		for (int i = 0; i < count; ++i) {
			rows[i] = NullMockObject.newInstance(Row.class);
		}
		return rows;
	}

	@Override
	public void setFrequency( String deviceId,
	                          long quantity,
	                          TimeUnit units )
	{
		// void
	}

	/**
	 * Rows and the interval are dropped, so tests cannot inspect what was submitted.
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
