package com.raldaro.glue.core.remoteconnection;

/**
 * Implementors decide whether they are compatible with the given ConnectionParameters.
 */
public interface ConnectionParametersCompatibilityTest {

    boolean isConnectionParametersCompatible(ConnectionParameters params);
}
