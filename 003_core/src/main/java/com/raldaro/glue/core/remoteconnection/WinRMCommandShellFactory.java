/*
 * Creates a new WinRM command shell for each request, from non-null parameters and a Windows
 * credential. It passes the shared key store manager, the parameters' URI and the credential to
 * the shell.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.io.IOException;

public class WinRMCommandShellFactory implements ConnectionFactory<WinRMCommandParameters, WinRMCommandShell>
{
    /**
     * This key store manager is handed unchanged to every shell this factory creates.
     */
    private final KeyStoreManager mKeyStoreManager;

    public WinRMCommandShellFactory(KeyStoreManager keyStoreManager)
    {
        mKeyStoreManager = keyStoreManager;
    }

    @Override
    public WinRMCommandShell create(WinRMCommandParameters parameters, Credential credential)
            throws IOException
    {
        // The null check on parameters comes first; a null credential fails the instanceof test
        // and is reported as an unsupported credential type.
        if (parameters == null)
        {
            throw new IllegalArgumentException("parameters cannot be null");
        }
        else if (!(credential instanceof WindowsCredential))
        {
            throw new UnsupportedCredentialTypeException("WinRM Command Shell does not support " + (credential == null ? "null" : credential.getClass().getName()) + " credentials");
        }

        // The cast holds because the instanceof check above lets only WindowsCredential instances
        // reach this line.
        return new WinRMCommandShell(mKeyStoreManager, parameters.getURI(), (WindowsCredential) credential);
    }
}
