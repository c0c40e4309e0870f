package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.glue.common.util.DataSetMovingAverage;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.common.util.PasswordUtil;
import com.raldaro.glue.common.util.crypto.KeyStoreManager;
import com.raldaro.glue.core.comms.certs.FglAMHostnameVerifier;
import com.raldaro.glue.core.comms.certs.FglAMX509TrustManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPInputStream;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpConnection;
import org.apache.http.HttpConnectionMetrics;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.NTCredentials;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.auth.params.AuthPNames;
import org.apache.http.client.params.AuthPolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.auth.NTLMSchemeFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * This class manages and implements the HTTP connection to upstream destinations to POST messages and obtains control connection.
 * 
 */
public class Connection implements ConnectionMBean
{
   private static final LogCategory CAT = LogCategory.getInstance(Connection.class);

   /**
    * Instance field rather than static because SimpleDateFormat is not thread-safe, but instances
    * of this class can still be shared across threads that call getLastConnectedText or toString
    * concurrently.
    */
   public final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

   public static final long DEFAULT_POLLING_INTERVAL = 5000;

   /** A callback to notify when the polling interval has been updated */
   public static interface PollingIntervalChange
   {
      public void newPollingInterval(Connection conn);
   }

   private final DefaultHttpClient mClient;

   private final GlueConfig.UpstreamConnection mConfig;

   /** True if compression is in use */
   private boolean mIsCompressed;

   /** True if a proxy is in use between us and the upstream destination */
   private final boolean mUsingProxy;

   /** True if we think we can send chunks to the proxy and our upstream destination */
   private boolean mProxySupportsChunking;

   /** Number of connections that have failed */
   private int mFailedConnections;

   /** Time of first network connection */
   private long mFirstConnect;

   /** Time of most recent network connection */
   private long mLastConnect;

   /** This Minimum time when polling interval is allowed by the upstream server */
   private long mMinInterval;

   /** This Maximum time when polling interval is allowed by the upstream server */
   private long mMaxInterval;

   /** This is the callback to notify when the polling interval is changed */
   private final PollingIntervalChange mIntervalCallback;

   /** The 50-sample moving average for the connection time */
   private final DataSetMovingAverage<Long> mAvgConnectionTime;

   /** The average number of bytes sent per request on the most recently used connection */
   private double mAvgBytesSent;

   /** The average number of bytes received per response on the most recently used connection */
   private double mAvgBytesReceived;

   /**
    * Constructor
    * 
    * @param upstream The specifics about this destination
    * @param callback Callback to notify when the polling interval is changed
    * @param max_connects_per_host The maximum number of connections to this host to be pooled
    * @param certStore The key store used to verify server certificates, may be <code>null</code>
    */
   public Connection(GlueConfig.UpstreamConnection upstream, PollingIntervalChange callback, int max_connects_per_host, @Nullable KeyStoreManager certStore)
   {
      mConfig = upstream;
      this.mIntervalCallback = callback;

      this.mIsCompressed = this.mConfig.isCompressed();
      this.mProxySupportsChunking = this.mConfig.isChunked();

      // Check for system properties for some of the tunable options

      mProxySupportsChunking = Boolean.valueOf(System.getProperty("quest.http.chunked", String.valueOf(mProxySupportsChunking)));

      // ---- Look for SO timeout in system property first, falling back to the configuration

      int soTimeout = this.mConfig.getSoTimeout();

      try
      {
         // Try to read from system property
         String defaultValue = String.valueOf(soTimeout);
         // A non-numeric property value throws NumberFormatException and leaves soTimeout at the
         // configured value, because the assignment never completes.
         soTimeout = Integer.valueOf(System.getProperty("quest.http.sotimeout", defaultValue));
      }
      catch (NumberFormatException e)
      {
         // just use the config value in that case
         CAT.debug("Badly formatted SO timeout value, using default", e);
      }

      // ---- Look for connection timeout in system property first, falling back to the configuration

      int connectionTimeout = this.mConfig.getConnectionTimeout();

      try
      {
         // Try to read from system property
         String defaultValue = String.valueOf(connectionTimeout);
         // Same fallback rule as the SO timeout: an unparsable property leaves the configured
         // connection timeout in place.
         connectionTimeout = Integer.valueOf(System.getProperty("quest.http.connectiontimeout", defaultValue));
      }
      catch (NumberFormatException e)
      {
         // just use the config value in that case
         CAT.debug("Badly formatted connection timeout value, using default", e);
      }

      // ---- Configure timeouts in the client parameters

      HttpParams params = new BasicHttpParams();

      HttpConnectionParams.setSoTimeout(params, soTimeout);
      HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);

      // Log the IP addr of the upstream destination

      try
      {
         // Resolution here is only for logging; a failure is logged and construction continues, so
         // an unresolvable host does not stop the connection from being built.
         InetAddress[] addresses = InetAddress.getAllByName(upstream.getURL().getHost());

         StringBuilder text = new StringBuilder();
         for (int i = 0; i < addresses.length; i++)
         {
            text.append("[");
            text.append(addresses[i].toString());
            text.append("]");
         }

         CAT.log("usingUpstreamAddress", new Object[]
         { upstream.getURL(), text.toString() });
      }
      catch (UnknownHostException e)
      {
         CAT.log("couldNotResolve", new Object[]
         { upstream.getURL() }, e);
      }

      // Also check for configuration local interface, we need to bind to specific interface if configured

      if (upstream.getLocalAddress() != null)
      {
         // Binds outgoing sockets to the configured local interface for every route of this
         // client.
         params.setParameter(ConnRoutePNames.LOCAL_ADDRESS, upstream.getLocalAddress());
         CAT.log("usingLocalInterface", new Object[]
         { upstream.getURL(), upstream.getLocalAddress() });
      }

      // The port computed here is not used for the target; it is only reused as a variable when a
      // proxy is configured below.
      int port = upstream.getURL().getPort();
      if (port == -1)
         port = upstream.getURL().getDefaultPort();

      // Client with scheme registry

      SchemeRegistry schemeRegistry = new SchemeRegistry();

      String protocol = upstream.getURL().getProtocol();

      // Register the plain http scheme
      schemeRegistry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));

      String certNameOverride = upstream.getSSLCertCommonName() == null ? "<not set>" : upstream.getSSLCertCommonName();

      if ("https".equals(protocol))
         CAT.log("sslSettings", new Object[]
         { upstream.getURL(), upstream.isSelfSignedSSLAllowed(), certNameOverride });

      // Hostname verification, optionally against a configured certificate common name

      X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

      // When a common name override is set, certificates are matched against that name instead of
      // the URL host.
      if (null != upstream.getSSLCertCommonName())
      {
         CAT.debug("Setting expected host name for certificate verification on " + upstream.getURL() + " to " + upstream.getSSLCertCommonName());
         verifier = new FglAMHostnameVerifier(upstream.getSSLCertCommonName());
      }

      // If SSLContext setup fails, sslcontext stays null and is still handed to
      // WrappedSSLSocketFactory, so https failures surface later at connect time rather than here.
      SSLContext sslcontext = null;
      try
      {
         sslcontext = SSLContext.getInstance("TLS");
         sslcontext.init(null, new TrustManager[]
         { new FglAMX509TrustManager(upstream.isSelfSignedSSLAllowed(), certStore) }, null);
      }
      catch (IOException e1)
      {
         CAT.errorUnexpected("Error loading key manager for SSL context", e1);
      }
      catch (GeneralSecurityException e1)
      {
         CAT.errorUnexpected("Error loading key manager for SSL context", e1);
      }

      SSLSocketFactory sf = new WrappedSSLSocketFactory(sslcontext, verifier, upstream.getExcludedSSLCiphers());

      // Both schemes are always registered, whatever the protocol of the upstream URL, so
      // redirects across schemes can still be routed.
      schemeRegistry.register(new Scheme("https", 443, sf));

      ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(schemeRegistry);

      // Caps pooled connections per route; with a proxy every request shares the proxy route, so
      // this becomes the cap for the proxy as well.
      cm.setDefaultMaxPerRoute(max_connects_per_host);

      // Create the client with scheme registry and default parameters
      this.mClient = new DefaultHttpClient(cm, params);

      // Add GZIP interceptors if we enabled compression
      if (mIsCompressed)
      {
         // Send GZip headers on request
         this.mClient.addRequestInterceptor(new GZipRequestInterceptor());
         // Decompress entity content on GZip responses
         this.mClient.addResponseInterceptor(new GZipResponseInterceptor());
      }

      // Set up the proxy settings for this connection
      URL proxyURL = upstream.getProxyURL();
      if (proxyURL != null)
      {
         this.mUsingProxy = true;

         // The proxy port defaults from the proxy URL's scheme, e.g. an http proxy URL with no
         // port uses 80.
         port = proxyURL.getPort();
         if (port == -1)
            port = proxyURL.getDefaultPort();

         this.mClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(proxyURL.getHost(), port));
         CAT.log("usingProxy", new Object[]
         { proxyURL.getHost(), port, upstream.getURL() });

         // Supply credentials for standard proxy authentication

         CredentialsProvider credsProvider = new BasicCredentialsProvider();

         // Credentials are scoped to the proxy host and port in any realm, so they are never
         // offered to the upstream server itself.
         AuthScope scope = new AuthScope(proxyURL.getHost(), port, AuthScope.ANY_REALM);

         String proxyUser = upstream.getProxyUser();

         // Basic/Digest credentials are set only when a proxy user exists; the NTLM block below
         // replaces them under the same scope.
         if (proxyUser != null)
            credsProvider.setCredentials(scope, new UsernamePasswordCredentials(upstream.getProxyUser(), PasswordUtil.decryptPassword(upstream.getProxyPassword())));

         // Preferred order of proxy authentication schemes

         List<String> authpref = new ArrayList<String>();

         // Supply credentials for NTLM authentication
         String ntlmDomain = upstream.getNTLMDomain();
         // An empty NTLM domain is treated like no domain, leaving only Basic and Digest.
         if (ntlmDomain != null && ntlmDomain.length() > 0)
         {
            // use NTLM first
            authpref.add(AuthPolicy.NTLM);

            // register the NTLM scheme
            this.mClient.getAuthSchemes().register("ntlm", new NTLMSchemeFactory());

            // NTLM credentials include the local host name and the domain
            credsProvider.setCredentials(scope, new NTCredentials(upstream.getProxyUser(), PasswordUtil.decryptPassword(upstream.getProxyPassword()), HostUtils.getBestHostName(),
                     ntlmDomain));
         }

         // Basic and Digest always follow NTLM in preference order, so NTLM is tried first
         // whenever a domain is configured.
         authpref.add(AuthPolicy.BASIC);
         authpref.add(AuthPolicy.DIGEST);

         this.mClient.getParams().setParameter(AuthPNames.PROXY_AUTH_PREF, authpref);

         // Set credentials provider
         this.mClient.setCredentialsProvider(credsProvider);
      }
      else
         this.mUsingProxy = false;

      // Set up the moving average
      int numSamples = 50;
      // Linear weights favour recent samples: the newest gets 50, the oldest 1, for a total of
      // 1275.
      double[] weights = new double[numSamples];
      for (int i = 0; i < numSamples; i++)
         weights[i] = numSamples - i;
      // The window size 50 must match numSamples, which sizes the weights array.
      this.mAvgConnectionTime = new DataSetMovingAverage<Long>(50, weights);

      // Starts from zeroed statistics so getHasConnected and isConnected report false until the
      // first success.
      this.resetConnectionStats();
   }

   /** {@inheritDoc} */
   public String getMBeanName()
   {
      URL url = this.mConfig.getURL();
      return "type=Connections,service=UpstreamConnections,name=" + MBeanUtils.convertValueToObjectNameCompilance(url.getHost() + url.getPath());
   }

   /** {@inheritDoc} */
   public int getSoTimeout()
   {
      HttpParams params = this.mClient.getParams();
      return HttpConnectionParams.getSoTimeout(params);
   }

   /** {@inheritDoc} */
   public void setSoTimeout(int timeout)
   {
      HttpParams params = this.mClient.getParams();
      HttpConnectionParams.setSoTimeout(params, timeout);
   }

   /** {@inheritDoc} */
   public int getConnectionTimeout()
   {
      HttpParams params = this.mClient.getParams();
      return HttpConnectionParams.getConnectionTimeout(params);
   }

   /** {@inheritDoc} */
   public void setConnectionTimeout(int timeout)
   {
      HttpParams params = this.mClient.getParams();
      HttpConnectionParams.setConnectionTimeout(params, timeout);
   }

   /** {@inheritDoc} */
   public URL getURL()
   {
      return this.mConfig.getURL();
   }

   /**
    * Returns the local network address that this Connection will use when opening a connection.
    * 
    * @return the local network address or <code>null</code> if none is configured.
    */
   @CheckForNull
   public InetAddress getLocalAddress()
   {
      return this.mConfig.getLocalAddress();
   }

   /** {@inheritDoc} */
   public boolean isCompressed()
   {
      return this.mIsCompressed;
   }

   /** {@inheritDoc} */
   public void setCompressed(boolean compressed)
   {
      this.mIsCompressed = compressed;
   }

   /** {@inheritDoc} */
   public boolean isUsingProxy()
   {
      return mUsingProxy;
   }

   /** {@inheritDoc} */
   public boolean isProxyChunkingSupported()
   {
      return mProxySupportsChunking;
   }

   /** {@inheritDoc} */
   public void setProxyChunkingSupported(boolean supported)
   {
      mProxySupportsChunking = supported;
   }

   /** Reset to the initial state. */
   void resetConnectionStats()
   {
      mFirstConnect = 0;
      mLastConnect = 0;
      mFailedConnections = 0;
      mMaxInterval = 0;
      mMinInterval = 0;
      mAvgConnectionTime.removeAll();
      mAvgBytesSent = 0;
      mAvgBytesReceived = 0;
   }

   /** {@inheritDoc} */
   public boolean isSelfSignedSSLAllowed()
   {
      return this.mConfig.isSelfSignedSSLAllowed();
   }

   /**
    * {@inheritDoc}
    */
   public String getSSLServerCertNameOverride()
   {
      return this.mConfig.getSSLCertCommonName();
   }

   /** Called when a connection has failed. */
   public void connectionFailed()
   {
      mFailedConnections++;
   }

   /** Called when a connection has succeeded. */
   public void connectionSucceeded()
   {
      if (mFailedConnections > 0)
         CAT.log("networkConnectionRestored", new Object[]
         { this.mConfig.getURL(), mFailedConnections });
      // Failures are counted only since the last success, so the count resets here after being
      // logged.
      mFailedConnections = 0;

      // mFirstConnect is set once and kept until resetConnectionStats, so later successes only
      // move mLastConnect.
      if (mFirstConnect == 0)
      {
         mFirstConnect = System.currentTimeMillis();
         CAT.log("connected", new Object[]
         { this.mConfig.getURL() });
      }

      mLastConnect = System.currentTimeMillis();
   }

   /** {@inheritDoc} */
   public String getLastConnectedText()
   {
      if (mLastConnect == 0)
         return "There has never been a successful connection to this upstream host. " + mFailedConnections + " connection failures so far.";
      else
         return "Last successful connection was at " + DATE_FORMAT.format(new Date(mLastConnect)) + ". " + mFailedConnections + " connection failures so far.";
   }

   /** {@inheritDoc} */
   public long getMaxPollingIntervalSecs()
   {
      return mMaxInterval / 1000;
   }

   /**
    * {@inheritDoc}
    */
   public long getMinPollingIntervalSecs()
   {
      return mMinInterval / 1000;
   }

   /** {@inheritDoc} */
   public int getNumFailedConnections()
   {
      return this.mFailedConnections;
   }

   /** {@inheritDoc} */
   public boolean getHasConnected()
   {
      return mFirstConnect != 0;
   }

   /** {@inheritDoc} */
   public boolean isConnected()
   {
      // Connected means a success within the last maximum polling interval; with mMaxInterval
      // still 0, this needs a success in the current millisecond.
      return getHasConnected() && (mLastConnect + mMaxInterval >= System.currentTimeMillis());
   }

   /** {@inheritDoc} */
   @CheckForNull
   public URL getProxyURL()
   {
      return this.mConfig.getProxyURL();
   }

   /** {@inheritDoc} */
   @CheckForNull
   public String getProxyUser()
   {
      return this.mConfig.getProxyUser();
   }

   /** {@inheritDoc} */
   @CheckForNull
   public String getProxyPassword()
   {
      return this.mConfig.getProxyPassword();
   }

   /** {@inheritDoc} */
   @CheckForNull
   public String getProxyNTLMDomain()
   {
      return this.mConfig.getNTLMDomain();
   }

   /** {@inheritDoc} */
   public double getConnectionDurationAverage()
   {
      return this.mAvgConnectionTime.getMovingAverage();
   }

   /** {@inheritDoc} */
   public double getConnectionDurationStdDev()
   {
      return this.mAvgConnectionTime.getStdDeviation();
   }

   /** {@inheritDoc} */
   public double getConnectionBytesSentAverage()
   {
      return this.mAvgBytesSent;
   }

   /** {@inheritDoc} */
   public double getConnectionBytesReceivedAverage()
   {
      return this.mAvgBytesReceived;
   }

   /**
    * Update the polling times allowed by the server
    * @param min_secs The minimum time in secs
    * @param max_secs The maximum allowable time in secs
    */
   public void updateIntervals(long min_secs, long max_secs)
   {
      boolean new_interval = false;

      // The comparison uses whole seconds, so sub-second differences in the stored milliseconds
      // never count as a change.
      if (min_secs != (mMinInterval / 1000) || max_secs != (mMaxInterval / 1000))
      {
         CAT.log("pollingChanged", new Object[]
         { this.mConfig.getURL(), min_secs, max_secs });
         new_interval = true;
      }

      // Arguments given in reverse order are swapped so the minimum never exceeds the maximum,
      // e.g. (60, 10) stores 10000 and 60000.
      mMinInterval = Math.min(min_secs, max_secs) * 1000;
      mMaxInterval = Math.max(min_secs, max_secs) * 1000;

      // The callback runs after both fields are updated, so it sees the new interval values.
      if (new_interval)
         this.mIntervalCallback.newPollingInterval(this);
   }

   /** {@inheritDoc} */
   @Override
   public String toString()
   {
      StringBuilder s = new StringBuilder();

      s.append("[Connection: ");

      s.append("url: ");
      s.append(this.getURL().toExternalForm());

      URL proxyURL = this.mConfig.getProxyURL();
      if (proxyURL != null)
      {
         s.append(", proxy: ");
         s.append(proxyURL.toExternalForm());

      }
      if (this.mConfig.getProxyUser() != null)
      {
         s.append(", proxy user: ");
         s.append(mConfig.getProxyUser());

      }
      if (mFirstConnect != 0)
      {
         s.append(", first connect: ");
         s.append(DATE_FORMAT.format(new Date(mFirstConnect)));
         if (mLastConnect != 0)
         {
            s.append(", Last connect: ");
            s.append(DATE_FORMAT.format(new Date(mLastConnect)));
         }
      }
      else
         s.append(", never connected");

      s.append("]");

      return s.toString();
   }

   /**
    * Executes a request using a new HttpContext based on the client's settings so each execution gets a new context
    * 
    * @param request The request to execute
    * @return the http response
    * @throws IOException If there is an error communicating
    * @throws ClientProtocolException Thrown in case of an HTTP protocol violation
    */
   public HttpResponse executeMethod(HttpUriRequest request) throws IOException, ClientProtocolException
   {
      // A fresh context per call keeps the auth and connection state of one request out of the
      // next, while sharing the client's registries and stores.
      HttpContext context = createHttpContext();

      long start = System.currentTimeMillis();

      HttpResponse response = this.mClient.execute(request, context);

      // The time covers sending the request and reading the response headers only, not consuming
      // the body.
      this.mAvgConnectionTime.addSample(System.currentTimeMillis() - start);

      try
      {
         // Metrics come from the connection just used, so the averages describe that connection's
         // lifetime only and are overwritten on each call.
         HttpConnection conn = (HttpConnection) context.getAttribute("http.connection");

         HttpConnectionMetrics metrics = conn.getMetrics();

         // Guards against division by zero when the connection reports no requests or responses.
         if (metrics.getRequestCount() > 0)
            this.mAvgBytesSent = metrics.getSentBytesCount() / ((double) metrics.getRequestCount());

         if (metrics.getResponseCount() > 0)
            this.mAvgBytesReceived = metrics.getReceivedBytesCount() / ((double) metrics.getResponseCount());
      }
      catch (Exception e)
      {
         CAT.errorUnexpected("Could not obtain per-connection metrics", e);
      }

      return response;
   }

   /**
    * Creates a context and copies the registries and stores from the client
    * 
    * @return An HTTP Context
    */
   private HttpContext createHttpContext()
   {
      HttpContext context = new BasicHttpContext();

      context.setAttribute(ClientContext.SCHEME_REGISTRY, this.mClient.getConnectionManager().getSchemeRegistry());
      context.setAttribute(ClientContext.AUTHSCHEME_REGISTRY, this.mClient.getAuthSchemes());
      context.setAttribute(ClientContext.COOKIESPEC_REGISTRY, this.mClient.getCookieSpecs());
      context.setAttribute(ClientContext.COOKIE_STORE, this.mClient.getCookieStore());
      context.setAttribute(ClientContext.CREDS_PROVIDER, this.mClient.getCredentialsProvider());

      return context;
   }

   /**
    * Close this object.
    */
   void shutdown()
   {
      this.mClient.getConnectionManager().shutdown();
   }

   private static final class GZipRequestInterceptor implements HttpRequestInterceptor
   {

      public void process(HttpRequest request, HttpContext context) throws HttpException, IOException
      {
         // A header set by the caller is kept; only requests without one ask for gzip.
         if (!request.containsHeader("Accept-Encoding"))
            request.addHeader("Accept-Encoding", "gzip, chunked, identity");
      }

   }

   private static final class GZipResponseInterceptor implements HttpResponseInterceptor
   {

      public void process(HttpResponse response, HttpContext context) throws HttpException, IOException
      {
         HttpEntity entity = response.getEntity();
         if (entity == null)
            return;
         Header ceheader = entity.getContentEncoding();
         if (ceheader != null)
         {
            HeaderElement[] codecs = ceheader.getElements();
            for (int i = 0; i < codecs.length; i++)
            {
               if (codecs[i].getName().equalsIgnoreCase("gzip"))
               {
                  // Only the first gzip element triggers wrapping; the loop returns so the entity
                  // is never wrapped twice.
                  response.setEntity(new GzipDecompressingEntity(response.getEntity()));
                  return;
               }
            }
         }
      }

   }

   static class GzipDecompressingEntity extends HttpEntityWrapper
   {

      public GzipDecompressingEntity(final HttpEntity entity)
      {
         super(entity);
      }

      @Override
      public InputStream getContent() throws IOException, IllegalStateException
      {

         // the wrapped entity's getContent() decides about repeatability
         InputStream wrappedin = wrappedEntity.getContent();

         // Each call wraps whatever stream the wrapped entity returns; a non-repeatable entity
         // yields a fresh gzip reader over the same consumed stream.
         return new BufferedInputStream(new GZIPInputStream(wrappedin));
      }

      @Override
      public long getContentLength()
      {
         // length of ungzipped content is not known
         return -1;
      }
   }

}
