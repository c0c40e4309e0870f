/*
 * Pools SSH connections keyed by SSHParameters; it only passes the credential query service on to
 * ConnectionPool.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.core.credentials.CredentialQueryService;

public class SSHConnectionPool extends ConnectionPool<SSHParameters, SSHConnectionImpl> {

    /**
     * Class constructor.
     *
     * @param credentials queries to credentials
     */
    public SSHConnectionPool(CredentialQueryService credentials) {
        super(credentials);
    }
}
