package com.raldaro.glue.core.remoteconnection.negotiate;

import com.raldaro.common.log.LogCategory;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.ContextAwareAuthScheme;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.MalformedChallengeException;
import org.apache.http.impl.auth.NegotiateScheme;
import org.apache.http.impl.auth.SpnegoTokenGenerator;
import org.apache.http.protocol.HttpContext;

/**
 * A SPNEGO authentication scheme suitable for the Apache HttpComponents performing
 * authorization at the Java/JAAS level.
 */
public class SPNEGOAuthenticationScheme implements ContextAwareAuthScheme {

    private static final LogCategory CAT = LogCategory.getInstance(SPNEGOAuthenticationScheme.class);

    /**
     * With a null token generator, NegotiateScheme builds its tokens itself through GSS-API, not
     * through a custom SPNEGO wrapper.
     */
    private static final SpnegoTokenGenerator TOKEN_GENERATOR = null;
    /**
     * Strips the port from the host name when the service principal is formed, so "host:8443" is
     * looked up as "host".
     */
    private static final boolean STRIP_PORT = true;

    /**
     * Every AuthScheme method except authenticate is passed through unchanged to this delegate.
     * Only authenticate is wrapped in a JAAS login.
     */
    private final NegotiateScheme mSchemeImpl = new NegotiateScheme(TOKEN_GENERATOR, STRIP_PORT);
    private final String mLoginAppName;

    /**
     * Creates a SPNEGO authentication scheme with the given JAAS login configuration scope.
     *
     * @param loginAppName the JAAS login configuration name
     */
    public SPNEGOAuthenticationScheme(String loginAppName) {
        mLoginAppName = loginAppName;
    }

    /**
     * {@inheritDoc}
     */
    public void processChallenge(Header header) throws MalformedChallengeException {
        mSchemeImpl.processChallenge(header);
    }

    /**
     * {@inheritDoc}
     */
    public String getSchemeName() {
        return mSchemeImpl.getSchemeName();
    }

    /**
     * {@inheritDoc}
     */
    public String getParameter(String name) {
        return mSchemeImpl.getParameter(name);
    }

    /**
     * {@inheritDoc}
     */
    public String getRealm() {
        return mSchemeImpl.getRealm();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isConnectionBased() {
        return mSchemeImpl.isConnectionBased();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isComplete() {
        return mSchemeImpl.isComplete();
    }

    /**
     * {@inheritDoc}
     *
     * <p>Authenticates the entire request within the context of a JAAS login in order to generate
     * a SPNEGO authentication header value.
     */
    public Header authenticate(final Credentials credentials,
                               final HttpRequest request) throws AuthenticationException {
        // The GSS context NegotiateScheme creates reads its Kerberos credentials from the current
        // Subject. That is why the call must run inside Subject.doAs and not directly.
        return doAs(credentials, new PrivilegedExceptionAction<Header>() {
            public Header run() throws Exception {
                return mSchemeImpl.authenticate(credentials, request);
            }
        });
    }

    /**
     * {@inheritDoc}
     *
     * <p>Authenticates the entire request within the context of a JAAS login in order to generate
     * a SPNEGO authentication header value.
     */
    public Header authenticate(final Credentials credentials,
                               final HttpRequest request,
                               final HttpContext context) throws AuthenticationException {
        return doAs(credentials, new PrivilegedExceptionAction<Header>() {
            public Header run() throws Exception {
                return mSchemeImpl.authenticate(credentials, request, context);
            }
        });
    }

    //~ PRIVATE

    /**
     * Creates a JAAS context and invokes the given action within that context.
     */
    private Header doAs(Credentials credentials, PrivilegedExceptionAction<Header> action)
            throws AuthenticationException {
        LoginContext login;
        try {
            // Conversion of the credentials can itself throw AuthenticationException for
            // unsupported types. It propagates directly and is not wrapped as a login failure.
            CallbackHandler spnegoCreds = new SPNEGOAuthenticationCredentials(credentials);
            login = new LoginContext(mLoginAppName, spnegoCreds);
            login.login();
        } catch (LoginException e) {
            StringBuilder message = new StringBuilder("unable to log in");
            String loginExceptionMessage = e.getLocalizedMessage();
            // The login module may report no message. In that case the text is just "unable to log
            // in", without empty parentheses.
            if (null != loginExceptionMessage) {
                message.append(" (").append(loginExceptionMessage).append(")");
            }
            throw new AuthenticationException(message.toString(), e);
        }

        try {
            Subject s = login.getSubject();
            // The login is released in finally. Logout must come after doAs returns, or the action
            // would run without credentials.
            return Subject.doAs(s, action);
        } catch (PrivilegedActionException e) {
            CAT.ignoreException("rethrowing root cause", e);
            // The PrivilegedActionException wrapper is dropped so callers see the real cause, for
            // example a GSSException, inside the AuthenticationException.
            Throwable cause = e.getCause();
            throw new AuthenticationException("authentication failed while logged in", cause);
        } finally {
            try {
                login.logout();
            } catch (LoginException e) {
                // A logout failure is only logged. Throwing here would replace the header or the
                // exception coming out of the try block.
                CAT.ignoreException("failed to cleanly log out", e);
            }
        }
    }
}
