package com.raldaro.glue.core.remoteconnection;

/**
 * This is a MARKER INTERFACE that denotes that the {@link com.raldaro.glue.core.remoteconnection.Connection}
 * implementation is not currently compatible with the {@link com.raldaro.glue.core.remoteconnection.ConnectionPool}
 * class.
 */
public interface UnpoolableConnection
{
}
