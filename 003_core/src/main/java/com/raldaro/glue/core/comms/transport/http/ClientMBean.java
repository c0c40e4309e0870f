package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.util.Date;

/**
 * Management view of the upstream HTTP client, covering flush timing, connection state, and the
 * factors that drive batch-size adjustment.
 */
public interface ClientMBean extends ObjectMBeanNaming {
  /**
   * The minimum number of seconds between calls to flush.
   * @return the minimum number of seconds between calls to flush.
   */
  long getMaxFlushRate();

  /** Gets the time of the next scheduled connection */
  Date getNextConnectionTime();

  /** Indicates whether the agent is currently connected to an upstream server */
  boolean isConnected();

  /**
   * Multiplied by the max polling time of the connection to give the time below which a
   * full batch causes the batch size to increase.
   */
  void setBatchIncreaseThresholdFactor( final double factor );

  /** @see #setBatchIncreaseThresholdFactor */
  double getBatchIncreaseThresholdFactor();

  /** Batch size increases by this factor when under threshold */
  void setBatchIncreaseFactor( final double factor );

  /** @see #setBatchIncreaseFactor */
  double getBatchIncreaseFactor();

  /**
   * Multiplied by the max polling time of the connection to give the time above which the
   * batch size is decreased.
   */
  void setBatchDecreaseThresholdFactor( final double factor );

  /** @see #setBatchDecreaseThresholdFactor */
  double getBatchDecreaseThresholdFactor();

  /** Batch size decreases by this factor when over threshold */
  void setBatchDecreaseFactor( final double factor );

  /** @see #setBatchDecreaseFactor */
  double getBatchDecreaseFactor();

  /** Minimum batch size */
  void setMinBatchSize( final int size );

  /** @see #setMinBatchSize */
  int getMinBatchSize();

  /** Sets the current batch size, overriding the auto-adjusted value. */
  void setCurrentBatchSize( final int size );

  /** Gets the current batch size */
  int getCurrentBatchSize();
}
