/*
 * Windows command-shell parameters for DCOM that add a millisecond timeout to the inherited host
 * and can be built from the API's DCOMWindowsCommandShellParameters. Equality and hashing use only
 * the base class plus an exact-class check, so two instances for the same host with different
 * timeouts compare equal.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.DCOMWindowsCommandShellParameters;

public class DCOMWinCommandParameters extends WinCommandShellParameters {

  private final long mTimeoutMillis;
  private int mCachedHashCode;

  public DCOMWinCommandParameters(String host, long timeoutMillis) {
    super(host);
    mTimeoutMillis = timeoutMillis;
  }

  public DCOMWinCommandParameters(DCOMWindowsCommandShellParameters parameters) {
    this(parameters.getHostname(), parameters.getTimeout());
  }

  public long getTimeoutMillis() {
    return mTimeoutMillis;
  }

  @Override
  public int hashCode() {
    // The result is 37 * 17 + super.hashCode(), which is 629 plus the base hash, and it is cached
    // after the first call. A result of exactly 0 is recomputed on every call.
    int result = mCachedHashCode;
    if (result == 0) {
      result = 17;
      result = 37 * result + super.hashCode();
      mCachedHashCode = result;
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o == null || !getClass().equals(o.getClass())) {
      return false;
    }
    return super.equals(o);
  }

  @Override
  public String toString() {
    return getHost();
  }

}
