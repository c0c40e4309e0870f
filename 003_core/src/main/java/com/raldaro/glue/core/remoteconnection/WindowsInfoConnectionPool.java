package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.core.credentials.CredentialQueryService;

/**
 * Connection pool for Windows Info connections.
 */
public class WindowsInfoConnectionPool extends ConnectionPool<WinInfoParameters, AbstractWindowsInfoConnectionImpl> {

    /**
     * Creates a new connection pool.
     *
     * @param credentials The query service to use to get credentials.
     */
    public WindowsInfoConnectionPool(CredentialQueryService credentials) {
        // Adds no behavior of its own; it only fixes the pool's parameter and connection types.
        super(credentials);
    }

}
