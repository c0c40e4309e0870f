package com.raldaro.glue.core.remoteconnection;

/**
 * This is a MARKER INTERFACE that denotes that the {@link com.raldaro.glue.core.remoteconnection.Connection}
 * instance is shareable between multiple services.
 *
 * When a connection is shareable, the same connection being used in one service query can be also used
 * in a different service query simultaneously, whereas if a connection is not shareable then only one
 * service query is allowed to use it at a time.
 */
public interface ShareableConnection
{
}
