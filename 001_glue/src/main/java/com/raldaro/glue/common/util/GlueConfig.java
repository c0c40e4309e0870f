package com.raldaro.glue.common.util;

import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

/**
 * Common Glue configuration.
 */
public interface GlueConfig {
  /**
   * Session id for this "host".
   */
  UUID getHostID();

  /**
   * Short name for this host
   */
  String getHostDisplayName();

  /**
   * @return true if this instance is to be the "root," or ultimate upstream
   * hub for a tree of instances.
   */
  boolean isRootInstance();

  /**
   * @return true if instances are running out of process.
   */
  boolean isOutOfProcess();
  
  /**
   * @return the host id which manages 'this' host.
   */
  UUID getOOPMasterHostId();

  /**
   * @return the out of process agent java package name
   */
  String getOOPAgentPackageName();

  /**
   * @return the list of HTTP based upstreams to connect to
   */
  List<UpstreamConnection> getHttpUpstreams();

  /**
   * @return the list of HTTP based downstreams to listen on
   */
  List<DownstreamConnection> getHttpDownstreams();

  /**
   * @return configuration information about polling intervals.
   */
  Polling getPollingConfig();

  /**
   * @return configuration information about JFogbankClient
   */
  JFogbankConfig getJFogbankConfig();

  /**
   * @return maximum allowed time offset between SystemServer and Glue XC in ms
   */
  long getMaxTimeSyncVariation();


  /**
   * @return The client's path of the secure launcher binary, if any.
   */
  @CheckForNull
  String getSecureLauncher();

  /**
   * @return Configuration for upstream message queue.
   */
  OutgoingQueueConfig getOutgoingUpstreamQueueConfig();

  /**
   * @return Configuration for the upstream queue of verified submissions.
   */
  OutgoingQueueConfig getOutgoingUpstreamVerifiedQueueConfig();
  
  /**
   * @return Configuration for downstream message queue.
   */
  OutgoingQueueConfig getOutgoingDownstreamQueueConfig();  

  /**
   * Members of an interface are implicitly public and static, so this is as visible as the nested
   * interfaces declared public.
   */
  interface UpstreamConnection {

    /**
     * Never null, unlike the optional settings below.
     */
    @Nonnull URL getURL();

    /**
     * @return a local address to bind the connection to.
     *         null if the no preference.
     */
    @CheckForNull InetAddress getLocalAddress();

    /**
     * @return the proxy to use.  If null, then a proxy will not be used
     */
    @CheckForNull URL getProxyURL();

    /**
     * @return the proxy user, if it exists
     */
    @CheckForNull String getProxyUser();

    /**
     * @return the NTLM domain to use, if exists.
     */
    @CheckForNull String getNTLMDomain();

    /**
     * @return the proxy password, if it exists
     */
    @CheckForNull String getProxyPassword();

    /**
     * @return whether the self signed certificate is allowed.
     */
    boolean isSelfSignedSSLAllowed();

    /**
     * @return the common name found in the ssl certificate
     */
    String getSSLCertCommonName();

    /**
     * @return whether outgoing messages should be gzipped.
     */
    boolean isCompressed();

    /**
     * @return whether requests may be sent with chunked transfer encoding.
     */
    boolean isChunked();

    /**
     * @return the socket read timeout in milliseconds.
     */
    int getSoTimeout();

    /**
     * @return the connect timeout in milliseconds.
     */
    int getConnectionTimeout();

    /**
     * @return the names of the SSL cipher suites this connection must not use.
     */
    List<String> getExcludedSSLCiphers();
  }

  /**
   * An interface which represents the HTTP downstreams which should be listened
   * to.
   *
   */
  public interface DownstreamConnection {
    /**
     * @return the local port to listen on.
     */
    int getPort();

    /**
     * @return the address to bind the port to.
     */
    InetAddress getAddress();

    /**
     * The SSL getters that follow have no nullability annotation; null handling is left to
     * implementations.
     */
    boolean isSsl();

    String getAlgorithm();
    String getKeyPassword();
    String getKeystore();

    boolean getNeedClientAuth();

    String getPassword();

    String getProtocol();

    String getProvider();

    String getSecureRandomAlgorithm();

    String getSslKeyManagerFactoryAlgorithm();
    String getSslTrustManagerFactoryAlgorithm();

    String getTrustPassword();

    String getTruststore();

    String getTruststoreType();

    boolean getWantClientAuth();

    /**
     * @return the names of the SSL cipher suites the listener must not offer.
     */
    String[] getExcludeCipherSuites();
  }

  /**
   * This is the only nested interface with setters, so polling values can change after the
   * configuration is loaded.
   */
  public interface Polling {
	    /**
	    * @return the minimum amount of time to wait between polls.
	    */
	   long getMinIntervalLimit();
	   void setMinIntervalLimit(long minIntervalLimit);

	   /**
	    * @return the maximum number of polls to check the upstream with a
	    * minute.
	    */
	   long getMaxPollsPerMinute();
	   /**
	    * A limit of 6 polls per minute averages at least 10 seconds between polls.
	    */
	   void setMaxPollsPerMinute(long maxPollsPerMinute);

	   /**
	    * @return 1 over the maximum factor that we will allow for an upstream
	    * connection to be delayed.
	    */
	   double getMaxDelayFactor();
	   /**
	    * This stores the reciprocal: 0.25 allows a connection to be delayed by up to a factor of
	    * 4.
	    */
	   void setMaxDelayFactor(double maxDelayFactor);

	   /**
	    * @return an absolute minimum timeout.
	    */
	   long getMinTimout();
	   /**
	    * The getter and setter are spelled differently (getMinTimout, setMinTimeout).
	    * Implementations must declare both exactly as written.
	    */
	   void setMinTimeout(long minTimeout);

	   /**
	    * @return the percentage of the timeout used to back off an upstream
	    * agent.
	    */
	   double getUpstreamOffset();
	   void setUpstreamOffset(double offsetPercent);
  }

  /**
   * Configuration information used in the JFogbankClient.
   */
  public interface JFogbankConfig {
    /**
     * @return the port which the JFogbankClient will listen on.
     */
    int getPort();

    /**
     * @return the number of millis to wait for a response on the login port.
     */
    int getLoginTimeout();

    /**
     * @return the number of millis to wait on a response to setup the bridge
     */
    int getBridgeTimeout();
    
  }
  
  /**
   * Each outgoing queue (upstream, verified upstream, downstream) has its own instance of these
   * limits.
   */
  public interface OutgoingQueueConfig {
    /**
     * @return Maximum number of messages that can be queued.
     */
    int getMaxQueueSize();
    
    /**
     * @return Maximum disk space for buffered messages.
     */
    long getMaxDiskSpace();
  
    /**
     * @return True to buffer messages to disk.
     */
    boolean isBuffered();
  }
}
