/*
 * Turns DCOM command parameters plus a credential into a DCOMWindowsCommandShell. Null parameters
 * and any credential that is not a WindowsCredential are rejected before a shell is built.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.Credential;
import com.raldaro.glue.api.services.UnsupportedCredentialTypeException;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.io.IOException;

public class DCOMWindowsCommandShellFactory
    implements ConnectionFactory<DCOMWinCommandParameters, DCOMWindowsCommandShell> {

  /**
   * A null credential fails the instanceof check and is reported as an unsupported credential
   * type.
   */
  @Override
  public DCOMWindowsCommandShell create(DCOMWinCommandParameters parameters,
      Credential credential) throws IOException {

    if (parameters == null) {
      throw new IllegalArgumentException("parameters cannot be null");
    }

    if (!(credential instanceof WindowsCredential)) {
      throw new UnsupportedCredentialTypeException("DCOM Windows Command Shell does not support "
          + (credential == null ? "null" : credential.getClass()
                      .getName()) + " credentials");
    }

    // The timeout is passed on as given, so a zero reaches the shell constructor, which runs it
    // through useDefaultTimeoutIfTimeoutIsZero.
    return new DCOMWindowsCommandShell(parameters.getHost(), (WindowsCredential) credential,
        parameters.getTimeoutMillis());
  }

}
