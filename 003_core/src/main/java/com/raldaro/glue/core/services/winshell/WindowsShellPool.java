package com.raldaro.glue.core.services.winshell;

import com.raldaro.glue.core.credentials.CredentialQueryService;
import com.raldaro.glue.core.remoteconnection.ConnectionPool;

/**
 * Implementation of
 * {@link ConnectionPool} for {@link WindowsShellParameters} and {@link WindowsShellImpl}.
 */
public class WindowsShellPool extends ConnectionPool<WindowsShellParameters, WindowsShellImpl> {
    /**
     * Only hands the credential source to the generic pool; pooling and reuse rules live in
     * ConnectionPool.
     */
    public WindowsShellPool(CredentialQueryService credentials) {
        super(credentials);
    }
}
