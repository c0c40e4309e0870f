package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.TimestampService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.core.agent.AgentInstance;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimestampServiceImpl extends AbstractServiceImpl implements TimestampService {
  private final TimeSyncService mTimeSync;

  public TimestampServiceImpl(AgentInstance agentInstance, TimeSyncService timeSync) {
    super(agentInstance);
    mTimeSync = timeSync;
  }

  public long getApproxDiffToServer() {
    // A positive diff means the local clock is ahead of the upstream server; the corrected time
    // subtracts it.
    return mTimeSync.getTimeDiffWithUpstream();
  }

  /**
   * Returns an approximate GregorianCalendar value for the current time, corrected with the difference with the upstream server.
   */
  public GregorianCalendar getCorrectedTimestamp() {
    return getCorrectedTimestamp(System.currentTimeMillis());
  }

  public GregorianCalendar getCorrectedTimestamp(long localtime) {
    GregorianCalendar serverTime = new GregorianCalendar();
    serverTime.setTimeInMillis(localtime);
    long diff = getApproxDiffToServer();

    // Make the common case fast and deal with hosts that have clocks that are off by more than
    // 24 days separately.
    if (diff > Integer.MIN_VALUE && diff < Integer.MAX_VALUE) {
      // Calendar.add takes an int, so the cast is exact only within this range (about 24.8 days in
      // ms).
      serverTime.add(Calendar.MILLISECOND, (int) -diff);
    } else {
      // Need to break up the diff into smaller chunks that fit into ints for the arguments
      // to GregorianCalendar.add
      int chunk = (diff > 0) ? Integer.MAX_VALUE - 1 : -Integer.MAX_VALUE;
      // Subtracts whole chunks until the remainder fits in an int; each add moves the time by the
      // opposite of the chunk.
      while (Math.abs(diff) >= Math.abs(chunk)) {
        serverTime.add(Calendar.MILLISECOND, -chunk);
        diff -= chunk;
      }
      assert Math.abs(diff) < Math.abs(chunk);
      serverTime.add(Calendar.MILLISECOND, (int) -diff);
    }
    return serverTime;
  }
}
