package com.raldaro.glue.core.remoteconnection;

/**
 * Narrows ShareableConnection: a connection can decline to be used by more than one agent.
 */
public interface LimitedSharableConnection extends ShareableConnection {

  /**
   * @return true if it is OK to use this connection by multiple agents, false otherwise.
   */
  public boolean isSharable();

}
