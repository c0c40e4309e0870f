/*
 * JMX management interface for the split queue. For each of the control, data and verified-data
 * queues it exposes the maximum queue size and maximum disk space as read-write attributes, and
 * the current disk space and message count as read-only attributes.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface SplitOutgoingQueueMBean extends ObjectMBeanNaming
{
	int getMaxControlQueueSize();
	void setMaxControlQueueSize(int maxQueueSize);
	long getMaxControlDiskSpace();
	void setMaxControlDiskSpace(long maxDiskSpace);
	long getCurrentControlDiskSpace();
	int getControlSize();
	int getMaxDataQueueSize();
	void setMaxDataQueueSize(int maxQueueSize);
	long getMaxDataDiskSpace();
	void setMaxDataDiskSpace(long maxDiskSpace);
	long getCurrentDataDiskSpace();
	int getDataSize();
	int getMaxVerifiedDataQueueSize();
	void setMaxVerifiedDataQueueSize(int maxQueueSize);
	long getMaxVerifiedDataDiskSpace();
	void setMaxVerifiedDataDiskSpace(long maxDiskSpace);
	long getCurrentVerifiedDataDiskSpace();
	int getVerifiedDataSize();
}
