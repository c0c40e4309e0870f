/*
 * Defines a queue that takes incoming messages through put and lets filters and content-block
 * listeners subscribe to all blocks, to blocks for one UUID, or to one block type. It also reports
 * per-message timing to performance listeners and exposes queue size and thread counts.
 */
package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IContentBlock;

import java.util.UUID;

public interface IncomingQueue
{
  void addFilter(MessageFilter<IContentBlock> filter);

  void removeFilter(MessageFilter<IContentBlock> filter);

  <T extends IContentBlock> void put(Message<T> msg);

  void shutdown();

  void addListener(ContentBlockListener listener);
  void addListener(ContentBlockListener listener, UUID id);
  void addListener(ContentBlockListener listener, Class<? extends IContentBlock> type);

  void removeListener(ContentBlockListener listener);

  void validateThreadGroupOnWait();

  void addPerformanceListener(IncomingQueuePerformanceListener listener);

  void removePerformanceListener(IncomingQueuePerformanceListener listener);

  long size();

  long getThreadCount();

  long getActiveThreadCount();
}
