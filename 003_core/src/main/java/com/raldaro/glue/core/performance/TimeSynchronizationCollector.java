/*
 * Reads the time sync service's estimated latency and time difference with the upstream side, then
 * writes both as millisecond-valued entries under a TimeSync node of the given data transform.
 */
package com.raldaro.glue.core.performance;

import com.raldaro.common.unit.Unit;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.data.DataTransform;
import com.raldaro.glue.common.performance.Collector;

/**
 * The time synchronization collector provides statistics from the TimeSync service
 *
 */
public class TimeSynchronizationCollector implements Collector
{

	private static final String MILLISECOND = Unit.MILLISECOND.getNameToken();
	
	private final TimeSyncService mTimeSync;
	
	/**
	 * CTOR
	 * @param timeSync The time synchronization service
	 */
	public TimeSynchronizationCollector(final TimeSyncService timeSync)
	{
		mTimeSync = timeSync;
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
		final double estimatedLatency = mTimeSync.getEstimatedLatency();
		final double timeDiffWithServer = mTimeSync.getTimeDiffWithUpstream();
		
		// Push and pop must pair up: both values attach to this node, and popping hands it to its
		// parent, or to the result if it is the outermost node.
		transform.pushNode("TimeSync");
		transform.processValue("latency", MILLISECOND, frequency, timestamp, estimatedLatency);
		transform.processValue("diff", MILLISECOND, frequency, timestamp, timeDiffWithServer);
		transform.popNode();
	}
}
