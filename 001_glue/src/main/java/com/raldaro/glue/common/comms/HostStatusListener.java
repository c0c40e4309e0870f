package com.raldaro.glue.common.comms;

import com.raldaro.glue.messages.IHost;

/**
 * hostConnecting and hostConnected fire together for a new host. hostCheckedIn fires on every
 * later check-in.
 */
public interface HostStatusListener
{
  /** Occurs when an unrecognized host is checking in */
  void hostConnecting(IHost host);

  /** Occurs when an unrecognized host  has checked in. */
  void hostConnected(IHost hi);

  /** Occurs when an existing host has checked in. */
  void hostCheckedIn(IHost hi);

  /** This reflects that a host has timed out once. */
  void hostTimedOut(IHost hi);

  /** Occurs when a host disconnected */
  void hostDisconnected(IHost hi);
}
