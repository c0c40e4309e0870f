/*
 * Creates WinRM connections for Windows credentials by combining the parameters' URI and namespace
 * with the trusted CA key store that this factory shares across all its connections. Any other
 * credential type is rejected with UnsupportedCredentialTypeException.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.io.IOException;
import java.net.URI;

public class WinRMConnectionFactory implements ConnectionFactory<WinRMParameters, WinRMConnection>
{
    private final KeyStoreManager mTrustedCaKeyStore;

    public WinRMConnectionFactory(KeyStoreManager trustedCaKeyStore)
    {
        mTrustedCaKeyStore = trustedCaKeyStore;
    }

    @Override
    public WinRMConnection create(WinRMParameters parameters, Credential credential)
            throws IOException
    {
        // The parameters are read before the credential is checked. So null parameters fail here
        // with a NullPointerException, even when the credential is also unsupported.
        final URI uri = parameters.getURI();
        final String namespace = parameters.getNamespace();

        if (credential instanceof WindowsCredential)
        {
            // Each call builds a new connection, and the factory keeps no reference to it.
            WinRMConnection connection = new WinRMConnection(mTrustedCaKeyStore, uri, namespace, (WindowsCredential) credential);

            return connection;
        }

        // Reached only for credentials that are not WindowsCredential, including a null one.
        final String credentialClassName = (credential == null) ? "null" : credential.getClass().getName();

        throw new UnsupportedCredentialTypeException("WinRM does not support " + credentialClassName + " credentials");
    }
}
