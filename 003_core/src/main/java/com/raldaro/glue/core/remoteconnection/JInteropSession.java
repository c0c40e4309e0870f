/*
 * Opens an authenticated j-interop DCOM session for a Windows credential and creates COM servers
 * on it. The constructor checks the credential and the host, and normalises the domain with
 * WMIUtils.fixDomainName. It then rejects any missing domain, username or password, and creates
 * the session with session security and a socket timeout. createServer binds class IDs to that
 * session until close hands the session to WMIUtils.destroy.
 */
package com.raldaro.glue.core.remoteconnection;

import com.raldaro.glue.api.services.InvalidCredentialsException;
import com.raldaro.glue.api.services.NoCredentialsException;
import com.raldaro.glue.api.services.RemoteConnectionException;
import com.raldaro.glue.core.credentials.types.WindowsCredential;

import java.net.UnknownHostException;
import java.util.UUID;

import org.jinterop.dcom.common.JIException;
import org.jinterop.dcom.common.JISystem;
import org.jinterop.dcom.core.JIClsid;
import org.jinterop.dcom.core.JIComServer;
import org.jinterop.dcom.core.JISession;

public class JInteropSession {

  static {
    // This is set on the process-wide JISystem once, when this class is first initialized, so it
    // applies to every j-interop session in the JVM.
    JISystem.setAutoRegisteration(true);
  }

  private final JISession mSession;

  public JInteropSession(String host, WindowsCredential credential, long timeoutMillis)
      throws RemoteConnectionException {

    if (credential == null) {
      throw new NoCredentialsException(
          "No credentials have been provided and are always required to establish a connection through DCOM");
    }

    if (host == null) {
      throw new IllegalArgumentException("No hostname was provided");
    }

    String domain = credential.getDomain();
    String userName = credential.getUsername();
    String password = credential.getPassword();

    // The domain is adjusted before the null checks, so the checks see the value returned by
    // fixDomainName rather than the raw credential domain.
    domain = WMIUtils.fixDomainName(host, domain);
    checkCredentialPropertiesSet(credential.getId(), domain, userName, password);
    mSession = JISession.createSession(domain, userName, password);
    mSession.useSessionSecurity(true);
    // j-interop 2.0.5 has no per-session NTLMv2 switch (JISession.useNTLMv2), so
    // credential.isNTLMv2() cannot be applied here.
    // The cast truncates values above Integer.MAX_VALUE milliseconds, roughly 24.8 days.
    mSession.setGlobalSocketTimeout((int) timeoutMillis);
  }

  public JIComServer createServer(String clsid, String host)
      throws UnknownHostException, JIException {
    // The host given here is separate from the one passed to the constructor, which was used only
    // to normalise the domain.
    return new JIComServer(JIClsid.valueOf(clsid), host, mSession);
  }

  public void close() {
    WMIUtils.destroy(mSession);
  }

  /**
   * The checks run in the order domain, username, password, so only the first missing value is
   * reported. The message includes the credential's id.
   */
  private void checkCredentialPropertiesSet(UUID credentialId, String domain, String userName,
      String password) throws InvalidCredentialsException {
    if (domain == null) {
      throw new InvalidCredentialsException("No domain value was set for the provided credential "
          + credentialId);
    }

    if (userName == null) {
      throw new InvalidCredentialsException("No username value was set for the provided credential "
          + credentialId);
    }

    if (password == null) {
      throw new InvalidCredentialsException("No password value was set for the provided credential "
          + credentialId);
    }
  }
}
