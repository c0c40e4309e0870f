package com.raldaro.glue.api.services;

import java.util.Collection;
import java.util.concurrent.TimeoutException;

/**
 * Service to create connection to WMI servers on the remote system
 */
public interface WMIConnectionService3 extends Service{
    
    /**
     * This is the same default namespace text as in WMIConnectionService2. Changing one does not
     * change the other.
     */
    public static final String DEFAULT_NAMESPACE = "ROOT/CIMV2";

    /**
     * Create a new connection to the wmi shell service.
     *
     * @param endpoint      The remote host to connect to
     * @param namespace     The namespace to set the new connection to.
     * @param securitySettings The authentication, impersonation, and privileges the user
     *                     desires. This is only honored if the credential object does not
     *                     contain any of these.
     * @param username      The username of the credentials. It is a hint that is used to help
     *                      identify the credentials to use. The actual username, domain, or local
     *                      will come from the credential object configuration. If null or empty,
     *                      no hint will be used.
     * @param tags          Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws RemoteConnectionException Thrown if there is a remote connection error
     * @throws InterruptedException If we are interrupted while waiting for the connection from the agent.
     * @throws TimeoutException If the request times out
     */
    public WMIConnection2 establish(
            String endpoint, 
            String namespace, 
            WMISecuritySettings securitySettings,
            String username,
            long timeoutInMillis,
            String... tags) throws RemoteConnectionException, TimeoutException, InterruptedException;

    /**
     * Create a new connection to WMI.
     *
     * Will be able to use the query to provide hints on what credentials
     * to use to connect
     *
     * @param hostname        The remote host to connect to
     * @param securitySettings The authentication, impersonation, and privileges the user
     *                     desires. This is only honored if the credential object does not
     *                     contain any of these.
     * @param namespace The namespace to set the new connection to.
     * @param credentialQuery Credential hints
     * @param tags            Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws RemoteConnectionException Thrown if there is a remote connection error
     * @throws InterruptedException If we are interrupted while waiting for the connection from the agent.
     * @throws TimeoutException If the request times out
     */
    public WMIConnection2 establish(
            String hostname, 
            WMISecuritySettings securitySettings,
            String namespace,
            CredentialQuery2 credentialQuery,
            long timeoutInMillis,
            String... tags) throws RemoteConnectionException, TimeoutException, InterruptedException;

    /**
     * Adds a connection test for any new connections made through this service, where the hostname matches
     * the pattern and tags.
     *
     * This allows services to probe the state of a new connection, and act accordingly.
     *
     *
     * The hostname parameter can be a pattern that will match via a regular
     * expression. The pattern will be matched against the following fields.
     *
     * hostname IPv4
     * hostname IPv6
     * hostname FQDN
     *
     * Either, any match will allow the test to be executed.
     * @param hostnamePattern The pattern that will match the hostname.
     * @param namespace The namespace to connect to for the conection.
     * @param securitySettings The authentication, impersonation, and privileges the user
     *                     desires. This is only honored if the credential object does not
     *                     contain any of these.
     * @param connectionTest The WMI connection test.
     * @param tags            Predefined tags to ID credentials
     *
     */
    public void addConnectionTest2(String hostnamePattern, String namespace, WMISecuritySettings securitySettings,
            ConnectionTestCallback<WMIConnection2> connectionTest, String... tags);

    /**
     * Builds a settings object that can be used for creating new records or probing 
     * existing connections.This settings object can be used to do a match in the security 
     * settings store
     *
     * Additional security settings will be able add more fields on for comparison.
     *
     * @param authenticationLevel   The level of authentication to use.
     * @param impersonationLevel   The level of impersonation.
     * @param privileges            The level of privileges desired, if any.
     *
     * @return a new security settings
     */
    public WMISecuritySettings createSecuritySettings(
            WMIAuthenticationLevel authenticationLevel, 
            WMIImpersonationLevel impersonationLevel, 
            Collection<String> privileges);
    
    /**
     * Releases the ref count on the passed in WMI connection
     *
     * @param conn The connection to release
     */
    public void release(WMIConnection2 conn);
}
