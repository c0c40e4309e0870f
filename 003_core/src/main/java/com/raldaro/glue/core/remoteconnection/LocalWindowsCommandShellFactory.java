/*
 * Decides whether a Windows command shell for the given parameters can be served locally, and
 * builds one when it can. A local shell is allowed only for a LocalUserCredential whose target
 * host HostInterfaceUtils reports as localhost. create repeats that check and otherwise fails with
 * IOException.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.core.credentials.types.LocalUserCredential;
import com.raldaro.glue.core.util.HostInterfaceUtils;

import java.io.IOException;

public class LocalWindowsCommandShellFactory implements
        LocalConnectionFactory<WinCommandShellParameters, LocalWindowsCommandShell> {

    @Override
    public boolean canCreateLocalConnection(WinCommandShellParameters parameters, Credential credential) {
        // Null parameters are rejected outright, while a null credential just yields false because
        // instanceof is false for null.
        if (parameters == null) {
            throw new IllegalArgumentException("parameters cannot be null");
        }
        return (credential instanceof LocalUserCredential && HostInterfaceUtils.isLocalhost(parameters.getHost()));
    }

    @Override
    public LocalWindowsCommandShell create(WinCommandShellParameters parameters, Credential credential)
            throws IOException {
        if (canCreateLocalConnection(parameters, credential)) {
            return new LocalWindowsCommandShell();
        } else {
            throw new IOException(
                    "Local Windows Command Shell Factory cannot create local connection with specified parameters: "
                            + parameters + ", " + credential);
        }
    }

}
