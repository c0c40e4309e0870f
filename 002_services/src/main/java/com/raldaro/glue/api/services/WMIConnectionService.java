package com.raldaro.glue.api.services;

/**
 * Service to create connection to WMI servers on the remote system
 */
public interface WMIConnectionService extends Service {

    /**
     * Create a new connection to WMI
     *
     * @param hostname The remote host to connect to
     * @param tags     Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws WMIException Thrown if there is a remote connection error
     */
    public WMIConnection establish(String hostname, String... tags) throws WMIException;

    /**
     * Create a new connection to WMI.
     *
     * Will be able to use the query to provide hints on what credentials
     * to use to connect
     *
     * @param hostname        The remote host to connect to
     * @param credentialQuery Credential hints
     * @param tags            Predefined tags to ID credentials
     * @return Connection to the remote host 
     * @throws WMIException Thrown if there is a remote connection error
     */
    public WMIConnection establish(String hostname, CredentialQuery credentialQuery, String... tags) throws WMIException;

    /**
     * Add a new WMI connection test to be ran when a
     * new connection is established.
     *
     * Usefull to install agents interested in the state or performance
     * of the WMI subsystem.
     *
     * @param connectionTest
     */
    public void addConnectionTest(ConnectionTestCallback<WMIConnection> connectionTest);

    /**
     * Releases the ref count on the passed in WMI connection
     *
     * @param conn The connection to release
     */
    public void release(WMIConnection conn);
}
