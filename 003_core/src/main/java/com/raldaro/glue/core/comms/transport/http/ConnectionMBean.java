package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.glue.common.util.ObjectMBeanNaming;

import java.net.URL;

/**
 * Interface for JMX MBean to expose upstream connection settings
 * 
 */
public interface ConnectionMBean extends ObjectMBeanNaming
{

   /**
    * Gets the timeout in use when reading data from the upstream destination
    * 
    * @return the SO Timeout, in milliseconds (0 to disable)
    */
   public int getSoTimeout();

   /**
    * Sets the timeout to use when reading data from the upstream destination
    * 
    * @param timeout the SO Timeout, in milliseconds (0 to disable)
    */
   public void setSoTimeout(int timeout);

   /**
    * Gets the timeout in use when establishing a connection with the upstream destination
    * 
    * @return the connection timeout, in milliseconds (0 to disable)
    */
   public int getConnectionTimeout();

   /**
    * Sets the timeout to use when establishing a connection with the upstream destination
    * 
    * @param timeout the connection timeout, in milliseconds (0 to disable)
    */
   public void setConnectionTimeout(int timeout);

   /** Returns the url of this upstream connection. */
   public URL getURL();

   /**
    * Whether we believe the upstream destination supports compression or not.
    * 
    * @return <code>true</code> if we think the upstream destination supports compression, <code>false</code> otherwise.
    */
   public boolean isCompressed();

   /**
    * Sets whether we believe the upstream destination supports compression or not.
    * 
    * @param compressed <code>true</code> if we think the upstream destination supports compression, <code>false</code> otherwise.
    */
   public void setCompressed(boolean compressed);

   /**
    * Returns true if connecting via proxy.
    * 
    * @return <code>true</code> if connecting via proxy, <code>false</code> otherwise.
    */
   public boolean isUsingProxy();

   /**
    * Whether we believe the proxy and upstream destination support chunking or not.
    * 
    * @return <code>true</code> if we think chunking is supported, <code>false</code> otherwise.
    */
   public boolean isProxyChunkingSupported();

   /**
    * Sets whether we believe the proxy and upstream destination support chunking or not.
    * 
    * @param supported <code>true</code> if we think chunking is supported, <code>false</code> otherwise.
    */
   public void setProxyChunkingSupported(boolean supported);

   /**
    * Whether we allow self signed SSL certs or not
    * 
    * @return <code>true</code> if we allow self signed SSL certs, <code>false</code> otherwise
    */
   public boolean isSelfSignedSSLAllowed();

   /**
    * Return the cert common name override if any
    * 
    * @return the cert common name override or <code>null</code> if no override is set
    */
   public String getSSLServerCertNameOverride();

   /**
    * @return a description of the date and time of the last successful connection to the upstream destination and the number of connection failures.
    */
   public String getLastConnectedText();

   /** @return the maximum polling interval permissible by the upstream destination, in seconds */
   public long getMaxPollingIntervalSecs();

   /** @return the minimum polling interval permissible by the upstream destination, in seconds */
   public long getMinPollingIntervalSecs();

   /** @return the number of connection failures since the last successful connection */
   public int getNumFailedConnections();

   /** @return <code>true</code> if we have received a successful response at least once, <code>false</code> otherwise */
   public boolean getHasConnected();

   /** @return <code>true</code> if we believe we have a current connection to the upstream destination, <code>false</code> otherwise */
   public boolean isConnected();

   /**
    * Return the URL of the proxy server if configured
    * 
    * @return the proxy URL or <code>null</code> if no proxy is configured
    */
   public URL getProxyURL();

   /**
    * Return the user name to use for proxy authentication
    * 
    * @return the user name to use for proxy authentication or <code>null</code> if no proxy credentials are set
    */
   public String getProxyUser();

   /**
    * Return the password to use for proxy authentication
    * 
    * @return the password to use for proxy authentication or <code>null</code> if no proxy credentials are set
    */
   public String getProxyPassword();

   /**
    * Return the domain of the user to use for ntlm proxy authentication
    * 
    * @return the domain of the user name to use for ntlm proxy authentication or <code>null</code> if no proxy credentials are set
    */
   public String getProxyNTLMDomain();

   /**
    * Returns the average duration for requests to the destination. The clock starts immediately before the request is executed and stops immediately after the
    * response is returned.
    * 
    * @return the average duration for requests to the destination, in milliseconds, or <code>0</code> if there have been no connections.
    */
   public double getConnectionDurationAverage();

   /**
    * Returns the standard deviation for request durations. The clock starts immediately before the request is executed and stops immediately after the response is
    * returned.
    * 
    * @return the standard deviation for request durations, or <code>0</code> if there have been no connections.
    */
   public double getConnectionDurationStdDev();

   /**
    * Returns the average number of bytes sent per request to the destination.
    * 
    * @return the average number of bytes sent, or <code>0</code> if there have been no connections.
    */
   public double getConnectionBytesSentAverage();

   /**
    * Returns the average number of bytes received per response from the destination.
    * 
    * @return the average number of bytes received, or <code>0</code> if there have been no connections.
    */
   public double getConnectionBytesReceivedAverage();
}
