package com.raldaro.glue.core.remoteconnection;

/**
 * Reports whether a connection is unusable, probing within timeoutMillis.
 */
public interface ConnectionBrokenTest {

    boolean isConnectionBroken(long timeoutMillis);
}
