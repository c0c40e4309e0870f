/*
 * Adapts Apache HttpClient credentials into a JAAS callback handler. The constructor copies the
 * user name, domain and password from NT or username/password credentials and rejects any other
 * type. handle then answers name and password callbacks from those copied values.
 */
package com.raldaro.glue.core.remoteconnection.negotiate;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.http.auth.AuthenticationException;
import org.apache.http.auth.Credentials;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * A JAAS callback handler that supplies the user name and password of the given credentials object.
 */
public class SPNEGOAuthenticationCredentials implements CallbackHandler {

    private static final LogCategory CAT = LogCategory.getInstance(SPNEGOAuthenticationCredentials.class);

    private final String mDomain;
    private final String mUsername;
    private final String mPassword;

    public SPNEGOAuthenticationCredentials(Credentials credentials) throws AuthenticationException {

        if (credentials instanceof NTCredentials) {
            NTCredentials ntCredentials = (NTCredentials)credentials;
            mUsername = ntCredentials.getUserName();
            mDomain = ntCredentials.getDomain();
            mPassword = ntCredentials.getPassword();
        } else if (credentials instanceof UsernamePasswordCredentials) {
            UsernamePasswordCredentials usernameCredentials = (UsernamePasswordCredentials)credentials;
            mUsername = usernameCredentials.getUserName();
            mPassword = usernameCredentials.getPassword();
            // Plain username/password credentials carry no domain, so the empty string is stored
            // in its place.
            mDomain = "";
        } else {
            Class<? extends Credentials> credsType = credentials.getClass();
            String credsTypeName = credsType.getName();
            // Unsupported credential types fail at construction, so handle only ever runs with all
            // three fields set.
            throw new AuthenticationException("cannot authenticate with " + credsTypeName + " credentials");
        }
    }

    @Override
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException {
        String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
        CAT.debug("handling " + callbacks.length + " callbacks", logSource);
        // Callbacks are filled in array order. The first unsupported one throws, and by then any
        // earlier callbacks have already been filled.
        for (Callback callback : callbacks) {
            if (callback instanceof NameCallback) {
                NameCallback nameCallback = (NameCallback)callback;
                // The JAAS name joins user and domain with "@". For example, user "jo" and domain
                // "CORP" give "jo@CORP".
                nameCallback.setName(mUsername + "@" + mDomain);
            } else if (callback instanceof PasswordCallback) {
                PasswordCallback passwordCallback = (PasswordCallback)callback;
                // Each call hands the callback a new char array built from the stored password
                // string.
                passwordCallback.setPassword(mPassword.toCharArray());
            } else {
                throw new UnsupportedCallbackException(callback);
            }
        }
    }
}
