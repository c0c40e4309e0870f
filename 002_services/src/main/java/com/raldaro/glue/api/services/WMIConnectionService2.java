package com.raldaro.glue.api.services;

/**
 * Service to create connection to WMI servers on the remote system
 */
public interface WMIConnectionService2 extends Service {

    /**
     * WMI namespace used when no other is given; it has the same value as the constant in
     * WMIConnectionService3.
     */
    public static final String DEFAULT_NAMESPACE = "ROOT/CIMV2";
    
    /**
     * Create a new connection to WMI
     *
     * @param hostname The remote host to connect to
     * @param namespace The namespace to set the new connection to.
     * @param tags     Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws WMIException Thrown if there is a remote connection error
     */
    public WMIConnection establish(String hostname, String namespace, String... tags) throws WMIException;

    /**
     * Create a new connection to WMI.
     *
     * Will be able to use the query to provide hints on what credentials
     * to use to connect
     *
     * @param hostname        The remote host to connect to
     * @param namespace The namespace to set the new connection to.
     * @param credentialQuery Credential hints
     * @param tags            Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws WMIException Thrown if there is a remote connection error
     */
    public WMIConnection establish(String hostname, String namespace, CredentialQuery credentialQuery, String... tags) throws WMIException;

    /**
     * Add a new WMI connection test to be ran when a
     * new connection is established.
     *
     * Usefull to install agents interested in the state or performance
     * of the WMI subsystem.
     *
     * The hostname parameter can be a pattern that will match via a regular
     * expression. The pattern will be matched against the following fields.
     *
     * hostname IPv4
     * hostname IPv6
     * hostname FQDN
     *
     * Either, any match will allow the test to be executed.
     *
     * @param hostnamePattern The hostname pattern to match
     * @param connectionTest The WMI connection test.
     * @param tags            Predefined tags to ID credentials
     *
     */
    public void addConnectionTest(String hostnamePattern, ConnectionTestCallback<WMIConnection> connectionTest, String... tags);

    /**
     * Releases the ref count on the passed in WMI connection
     *
     * @param conn The connection to release
     */
    public void release(WMIConnection conn);
}
