package com.raldaro.glue.common.comms;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

/**
 * Management view of HostStatus. Counts are read from live state and may change between calls.
 */
public interface HostStatusMBean extends ObjectMBeanNaming
{
  /**
   * This will return the maximum interval between admin polls.
   * @return The maximum interval between admin polls.
   */
  long getCurrentMaxInterval();

  /**
   * Returns the overall number of hosts connected.
   * @return The overall number of hosts connected.
   */
  long getNumHostsConnected();

  /**
   * Returns the number of hosts connected with a certain number of hops.
   * @param range Max hops.
   * @return The number of hosts connected with a certain number of hops.
   */
  long getNumHostsConnected(int range);
}
