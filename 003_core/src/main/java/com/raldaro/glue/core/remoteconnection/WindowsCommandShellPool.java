/*
 * Binds the generic ConnectionPool to WinCommandShellParameters and AbstractWindowsCommandShell,
 * passing the credential query service to its constructor.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.core.credentials.CredentialQueryService;

public class WindowsCommandShellPool extends ConnectionPool<WinCommandShellParameters, AbstractWindowsCommandShell> {

    public WindowsCommandShellPool(CredentialQueryService credentials) {
        super(credentials);
    }

}
