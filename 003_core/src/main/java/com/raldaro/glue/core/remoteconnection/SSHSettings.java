package com.raldaro.glue.core.remoteconnection;

import java.util.concurrent.ExecutorService;

/**
 * Provides access to settings specific to SSH
 */
public interface SSHSettings
{

    /** Load an SSH host key file.
     */
    void loadHostKey( String filename );

    /**
     * Hosts are keyed by host and port, with the port passed as a string.
     */
    String getHostKey( String host, String port, long connectionTimeout );

    void addHostKey( String host, String port, String key );

    void removeHostKey( String host, String port );

    /** Whether we should automatically accept a new key or not.
     *
     * @param host The name of the host being connected to
     * @param port The port being connected to
     * @return true if we should automatically accept the new key
     */
    boolean acceptNewKey( String host, String port );

    /** Whether we should automatically accept a new key when the existing one changes.
     *
     * @param host The name of the host being connected to
     * @param port The port being connected to
     * @return true if we should automatically accept the new key
     */
    boolean acceptChangedKey( String host, String port );

    /**
     * Pool that connections use to run blocking operations under a timeout.
     */
    public ExecutorService getThreadPool();

}
