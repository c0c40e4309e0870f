package com.raldaro.glue.core.remoteconnection.negotiate;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.AuthSchemeFactory;
import org.apache.http.params.HttpParams;

/**
 *  A factory for JAAS login-based SPNEGO authentication scheme.
 *  {@link SPNEGOAuthenticationScheme}
 */
public class SPNEGOAuthenticationSchemeFactory implements AuthSchemeFactory {

    private final String mLoginAppName;

    /**
     * Creates a SPNEGO authentication scheme factory with the given JAAS login
     * configuration scope.
     *
     * @param loginAppName the JAAS login configuration name
     */
    public SPNEGOAuthenticationSchemeFactory(String loginAppName) {
        mLoginAppName = loginAppName;
    }

    /**
     * {@inheritDoc}
     */
    public AuthScheme newInstance(HttpParams params) {
        return new SPNEGOAuthenticationScheme(mLoginAppName);
    }
}
