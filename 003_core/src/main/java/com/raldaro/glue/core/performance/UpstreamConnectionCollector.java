/*
 * Writes the current upstream connection's polling interval bounds and failed-connection count as
 * values under an UpstreamConnection node of a data transform, along with its URL and proxy URL
 * when present. When the manager has no current connection, nothing is written and no empty node
 * appears.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.performance.Collector;
import com.raldaro.glue.core.comms.transport.http.Connection;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;

import java.net.URL;

/**
 * Collects statistics about the current upstream connection
 * 
 */
public class UpstreamConnectionCollector implements Collector
{
	
	private static final String SECOND = Unit.SECOND.getNameToken();
	
	private static final String COUNT = Unit.COUNT.getNameToken();
	
	private final UpstreamConnectionManager mConnectionManager;
	
	
	/**
	 * Ctor
	 * @param connectionManager The upstream connection manager
	 */
	public UpstreamConnectionCollector(final UpstreamConnectionManager connectionManager)
	{
		mConnectionManager = connectionManager;
	}

	@Override
	public void startDataCollection()
	{
		// Not used	
	}

	public void stopDataCollection()
	{
		// Not used	
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void addTransformedData(final DataTransform transform, final long frequency, final long timestamp)
	{
		final Connection currentConnection = mConnectionManager.getCurrentConnection();
		
		if (currentConnection != null)
		{
			final double maxPollInterval = currentConnection.getMaxPollingIntervalSecs();
			final double minPollInterval = currentConnection.getMinPollingIntervalSecs();
			// The count is widened to double so it uses the numeric processValue overload, the
			// same one as the two poll intervals.
			final double failed = currentConnection.getNumFailedConnections();
			
			transform.pushNode("UpstreamConnection");
			final URL url = currentConnection.getURL();
			
			if (url != null)
			{
				// The URL is passed as a String, so the Object overload stores it as text with no
				// numeric value; the null check is needed because toExternalForm cannot be called
				// on a missing URL.
				transform.processValue("url", null, frequency, timestamp, url.toExternalForm());
			}
			final URL proxy = currentConnection.getProxyURL();
			if (proxy != null)
			{
				transform.processValue("proxy", null, frequency, timestamp, proxy.toExternalForm());
			}
			
			transform.processValue("maxPoll", SECOND, frequency, timestamp, maxPollInterval);
			transform.processValue("minPoll", SECOND, frequency, timestamp, minPollInterval);
			transform.processValue("failedConnections", COUNT, frequency, timestamp, failed);
			transform.popNode();
		}
	}

}
