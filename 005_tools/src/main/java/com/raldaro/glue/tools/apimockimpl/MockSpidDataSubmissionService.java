/*
 * Hands out SPID data submitters that discard everything submitted to them. The shorter
 * getDataSubmitter overloads fill in placeholder identity values and chain down to the
 * five-argument one, which builds a new MockSubmitter on each call; getIpAddress comes from the
 * parent class.
 */
package com.raldaro.glue.tools.apimockimpl;

import com.raldaro.glue.api.services.SpidDataSubmissionService;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

/**
 * Mock implementation of {@link SpidDataSubmissionService}
 *
 * Submitters hand out null mock rows and ignore submissions.
 */
public class MockSpidDataSubmissionService  extends AbstractMockDataSubmissionService implements SpidDataSubmissionService
{

	public DataSubmitter getDataSubmitter() {
		// "hostName" is a literal placeholder used as the SPID id, not the local host's name.
		return getDataSubmitter("hostName");
	}
	
	public DataSubmitter getDataSubmitter(String spidId)
	{
		return getDataSubmitter(spidId, getIpAddress(), "osName", "osVersion", "osArch");
	}

	public DataSubmitter getDataSubmitter(String spidId, InetAddress hostIpAddress, String osName, String osVersion, String architecture)
	{
		return new MockSubmitter(spidId, hostIpAddress, osName, osVersion, architecture);
	}
	
	private static final class MockSubmitter
			extends AbstractMockDataSubmitter
			implements DataSubmitter {

		public MockSubmitter(String spidId, InetAddress hostIpAddress, String osName, String osVersion, String architecture) {
			super(spidId, hostIpAddress, osName, osVersion, architecture);
		}

		public Row createRow()
		{
			return NullMockObject.newInstance(Row.class);
		}

		public Row[] createRows(int count)
		{
			// A zero count gives an empty array; a negative count makes the allocation throw
			// NegativeArraySizeException.
			final Row[] rows = new Row[count];
			for (int i = 0; i < count; ++i) {
				// Each slot gets its own newInstance call, so count 3 fills three slots and leaves
				// none null.
				rows[i] = NullMockObject.newInstance(Row.class);
			}
			return rows;
		}

		public void setFrequency(String deviceId, long quantity, TimeUnit units)
		{
			// void
		}

		/**
		 * Rows are dropped here, so nothing created above is ever read back.
		 */
		public void submitRows(String agentTableId, long dataIntervalMillis, Row ... rows)
		{
			// void
		}

		public void submitRows(String agentTableId, Row ... rows)
		{
			// void
		}
		
	}

}
