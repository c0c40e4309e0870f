/*
 * JMX attributes for one verified cached queue: its size and disk-space limits, which are
 * read-write, and its current disk usage.
 */
package com.raldaro.glue.common.comms.queues;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

public interface VerifiedCachedOutgoingQueueMBean extends ObjectMBeanNaming
{
	int getMaxQueueSize();
	void setMaxQueueSize(int maxQueueSize);
	long getMaxDiskSpace();
	void setMaxDiskSpace(long maxDiskSpace);
	long getCurrentDiskSpace();
}
