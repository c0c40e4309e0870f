/*
 * Builds an embedded Jetty server that takes inbound HTTP requests and hands them to servlet
 * delegates for messages, push and file transfer. The constructor sets up everything, and start
 * and stop then run or halt it. A loopback-only connector on a port picked at start-up is always
 * added first, and one connector follows for each configured downstream, plain or SSL. A single
 * HttpServletContext gives every delegate the same services, and every server thread comes from
 * one executor shared by all instances. reportConcentrators publishes the reachable connector URLs
 * on a host record.
 */
package com.raldaro.glue.core.comms.transport;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.StringUtil;
import com.raldaro.glue.common.comms.DynamicPollingInterval;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.filetransfer.DownstreamTransfer;
import com.raldaro.glue.common.comms.filetransfer.UpstreamTransfer;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.common.comms.transport.http.filter.GZIPCompressionFilter;
import com.raldaro.glue.common.comms.transport.http.filter.PerformanceFilter;
import com.raldaro.glue.common.comms.transport.http.servlet.FileTransferServletDelegate;
import com.raldaro.glue.common.comms.transport.http.servlet.GlueServletDelegate;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.common.util.ResizeableSemaphore;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.comms.transport.http.Client;
import com.raldaro.glue.core.comms.transport.http.FileDownloader;
import com.raldaro.glue.core.comms.transport.http.FileUploader;
import com.raldaro.glue.core.comms.transport.http.PushServletDelegate;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IHost;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.MessageFactory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.mortbay.jetty.Connector;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.security.SslSelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.FilterHolder;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.thread.ThreadPool;

/**
 * FglAM's inbound request receiver.
 *
 */
public class DownstreamManager {
   private static final LogCategory CAT = LogCategory.getInstance(DownstreamManager.class);
   private static final String LOCALHOST = "127.0.0.1";

   /**
    * Owns all connectors and the servlet context. Its connector array keeps insertion order, and
    * the OOP lookups depend on that.
    */
   private final Server mHttpServer;

   /**
    * Constructs a downstream manager based on the given instance.
    */
   public DownstreamManager(Glue instance, CredentialManager credentials) {
      // Pulls every collaborator, including the upstream client, from the running instance, so
      // flush on the servlet context reaches a real client.
      this(instance.getId(),
                  instance.getConfig(),
                  instance.getMessageCenter(),
                  instance.getTimeSyncService(),
                  instance.getServerLoadService(),
                  instance.getUpstreamConnectionManager(),
                  instance.getPollingInterval(),
                  instance.getUpstreamConnection(),
                  instance.getMessageFactory(),
                  credentials);
   }

   /**
    * Constructs a downstream manager with the default instance id and no upstream client.
    */
   public DownstreamManager(GlueConfig config,
                            MessageCenter messageCenter,
                            TimeSyncService timeSync,
                            ServerLoadService serverLoad,
                            UpstreamConnectionManager upstreamManager,
                            DynamicPollingInterval polling,
                            CredentialManager credentials) {
      // Uses the fixed id "FglAM", a new MessageFactory and no client. Because the client is null,
      // HttpServletContext.flush does nothing for managers built this way.
      this("FglAM",
           config,
           messageCenter,
           timeSync,
           serverLoad,
           upstreamManager,
           polling,
           null,
           new MessageFactory(),
           credentials);
   }

   private DownstreamManager(String instanceId,
                             GlueConfig config,
                             MessageCenter messageCenter,
                             TimeSyncService timeSync,
                             ServerLoadService serverLoad,
                             UpstreamConnectionManager upstreamManager,
                             DynamicPollingInterval polling,
                             Client client,
                             MessageFactory messageFactory,
                             CredentialManager credentials) {
      if (CAT.isDebugEnabled()) {
         System.getProperty("DEBUG", "true");
      }

      mHttpServer = new Server();
      // Each manager gets its own SharedThreadPool wrapper, but all wrappers dispatch to one
      // static executor.
      ThreadPool threads = new SharedThreadPool();
      mHttpServer.setThreadPool(threads);

      // Added before any configured connector so that getOopConnection can find it at index 0.
      // Port 0 makes the real port known only once the server starts.
      SelectChannelConnector oopConnector = new SelectChannelConnector();
      oopConnector.setPort(0); // Jetty will choose any available server port.
      oopConnector.setHost(LOCALHOST); // Only local OOP calls are allowed!
      mHttpServer.addConnector(oopConnector);

      // Builds one connector per configured downstream, SSL or plain, in configuration order after
      // the OOP connector.
      for (GlueConfig.DownstreamConnection downstream : config.getHttpDownstreams()) {
         Connector connector;
         if (downstream.isSsl()) {
            // Copy the configured SSL settings onto the connector through reflection.
            SslSelectChannelConnector c = new SslSelectChannelConnector();
            try {
               // Each property is resolved to a getter/setter pair while the array is built. If
               // any pair is missing, construction throws before the loop runs, so no SSL property
               // is applied and only the error is logged.
               final SslConnectionProperty[] sslConnectionProperties = {
                  new SslConnectionProperty("algorithm"),
                  new SslConnectionProperty("keyPassword"),
                  new SslConnectionProperty("keystore"),
                  new SslConnectionProperty("needClientAuth"),
                  new SslConnectionProperty("password"),
                  new SslConnectionProperty("protocol"),
                  new SslConnectionProperty("provider"),
                  new SslConnectionProperty("secureRandomAlgorithm"),
                  new SslConnectionProperty("sslKeyManagerFactoryAlgorithm"),
                  new SslConnectionProperty("sslTrustManagerFactoryAlgorithm"),
                  new SslConnectionProperty("truststore"),
                  new SslConnectionProperty("truststoreType"),
                  new SslConnectionProperty("wantClientAuth"),
                  new SslConnectionProperty("excludeCipherSuites")
               };
               // Copies the non-null values from the downstream settings onto the connector.
               // Properties whose value is null keep the connector's own defaults.
               for (SslConnectionProperty property : sslConnectionProperties) {
                  property.apply(downstream, c);
               }
            } catch (NoSuchMethodException e) {
               CAT.errorUnexpected("Cannot find getter/setter pair for SSL property", e);
            } catch (IllegalAccessException e) {
               CAT.errorUnexpected("Cannot access getter/setter pair for SSL property", e);
            } catch (InvocationTargetException e) {
               CAT.errorUnexpected("Cannot invoke getter/setter pair for SSL property", e);
            }
            if (downstream.getExcludeCipherSuites().length > 0) {
              // Logs the exclusion list read back from the connector, so it shows what was
              // actually set rather than what was configured.
              CAT.logOnce("excludedSSLCipherSuites",
                          new Object[] {StringUtil.coerceAndJoinArray(c.getExcludeCipherSuites(), ", ")});
            }
            connector = c;
         } else {
            connector = new SelectChannelConnector();
         }

         // Configured downstreams use a fixed port. With no address, the host stays unset and
         // Jetty binds to all interfaces, which start and reportConcentrators treat as host null.
         connector.setPort(downstream.getPort());
         InetAddress addr = downstream.getAddress();
         if (addr != null) {
            connector.setHost(addr.getHostAddress());
         }
         mHttpServer.addConnector(connector);
      }

      // One context object backs all three delegates, so they share services and the connection
      // limiter.
      HttpServletContext httpContext = new HttpServletContext(instanceId,
                                                              messageCenter,
                                                              timeSync,
                                                              serverLoad,
                                                              upstreamManager,
                                                              polling,
                                                              client,
                                                              messageFactory,
                                                              credentials);
      Context root = new Context(mHttpServer, "/catalyst-glue-service");
      root.addServlet(new ServletHolder(new FileTransferServletDelegate(httpContext)), "/file-transfer/*");
      ServletHolder messageHolder = new ServletHolder(new GlueServletDelegate(httpContext));
      root.addServlet(messageHolder, "/1.0.0/*");
      root.addServlet(messageHolder, "/message/*");
      ServletHolder pushHolder = new ServletHolder(new PushServletDelegate(httpContext));
      root.addServlet(pushHolder, "/push/*");

      // One performance filter instance, tagged with the instance id, covers the three
      // message-style paths.
      FilterHolder servletPerformance = new FilterHolder(new PerformanceFilter());
      servletPerformance.setName("servlet-performance-filter");
      servletPerformance.setInitParameter("fglam-id", instanceId);
      root.addFilter(servletPerformance, "/message/*", 0);
      root.addFilter(servletPerformance, "/push/*", 0);
      root.addFilter(servletPerformance, "/1.0.0/*", 0);

      // File transfers get a separate performance filter instance so they are measured apart from
      // message traffic.
      FilterHolder transferPerformance = new FilterHolder(new PerformanceFilter());
      transferPerformance.setName("transfer-performance-filter");
      transferPerformance.setInitParameter("fglam-id", instanceId);
      root.addFilter(transferPerformance, "/file-transfer/*", 0);

      FilterHolder gzipHolder = new FilterHolder(new GZIPCompressionFilter());
      root.addFilter(gzipHolder, "/message/*", 0);
      root.addFilter(gzipHolder, "/push/*", 0);
      root.addFilter(gzipHolder, "/1.0.0/*", 0);
   }

   /**
    * Links one SSL setting to a getter on the downstream configuration and the matching setter on
    * the SSL connector, both found by reflection from a property name.
    */
   private static class SslConnectionProperty {
      private final Method mGetter;
      private final Method mSetter;

      public SslConnectionProperty(String name)
         throws NoSuchMethodException {
         // Capitalises the first letter to form the bean method names. For example, "keyPassword"
         // becomes "KeyPassword", which gives getKeyPassword and setKeyPassword.
         name = name.substring(0, 1).toUpperCase(Locale.getDefault())+name.substring(1);
         mGetter = GlueConfig.DownstreamConnection.class.getMethod("get" + name);
         Class type = mGetter.getReturnType();
         // The setter is looked up with the getter's return type as its parameter, so both sides
         // must agree on the type or NoSuchMethodException is thrown.
         mSetter = SslSelectChannelConnector.class.getMethod("set" + name, type);
      }

      public void apply(GlueConfig.DownstreamConnection downstream, SslSelectChannelConnector connector)
         throws IllegalAccessException, InvocationTargetException {
         final Object value = mGetter.invoke(downstream);
         if(value != null) {
            CAT.debug2("Setting Jetty SslSelectChannelConnector property " + mSetter.getName() + "=" + value);
            mSetter.invoke(connector, value);
         }
      }
   }

   /**
    * Starts the downstream manager.
    */
   public void start() {
      // Exceptions from Jetty are logged and not rethrown, so callers cannot tell from this method
      // whether the server is running.
      CAT.debug("Starting Downstream Manager");
      try {
         mHttpServer.start();
         // getLocalPort reports the port actually bound, which is how the log shows the port
         // chosen for the OOP connector.
         for (Connector c : mHttpServer.getConnectors()) {
            String host = c.getHost();
            String port = String.valueOf(c.getLocalPort());
            // A null host means the connector listens on every interface.
            if (host == null) {
               CAT.log("startedGlobalConnection", new Object[] {port});
            } else if (host.equals(LOCALHOST)) {
               CAT.log("startedLocalConnection", new Object[] {host, port});
            } else {
               CAT.log("startedConnection", new Object[] {host, port});
            }
         }
      } catch (Exception e) {
         CAT.log("cannotStartServer", e);
      }
   }

   public void stop() {
      try {
         // Failures while stopping are only logged.
         mHttpServer.stop();
      } catch (Exception e) {
         CAT.log("cannotStopServer", e);
      }
   }

   /**
    * Resolves the OOP connector's host, always the loopback literal. It returns null if resolution
    * fails.
    */
   public InetAddress getOopAddress() {
      Connector oopConnection = getOopConnection();
      InetAddress addr = null;
      try {
         addr = InetAddress.getByName(oopConnection.getHost());
      } catch (UnknownHostException e) {
         CAT.errorUnexpected("Cannot get InetAddress from " + oopConnection.getHost(), e);
      }
      return addr;
   }

   /**
    * The port is chosen when the server starts, so this reflects a bound port only after start.
    */
   public int getOopPort() {
      Connector oopServer = getOopConnection();
      return oopServer.getLocalPort();
   }

   private Connector getOopConnection() {
      Connector[] connectors = mHttpServer.getConnectors();
      // Relies on the OOP connector being added first in the constructor. The assert only fires
      // when assertions are enabled.
      assert connectors.length >= 1 : "There should at least be an OOP server";
      return connectors[0];
   }

   /**
    * Gives the file-transfer, message and push delegates access to shared services. File transfers
    * are piped through the upstream connection manager.
    */
   private static final class HttpServletContext implements FileTransferServletDelegate.Context,
                                                            GlueServletDelegate.Context {

      private final String mInstanceId;
      private final MessageCenter mMessageCenter;
      private final TimeSyncService mTimeSync;
      private final UpstreamConnectionManager mUpstream;
      private final DynamicPollingInterval mPollingInterval;
      private final Client mClient;
      private final MessageFactory mMessageFactory;
      private final CredentialManager mCredentials;
      private final ServerLoadService mServerLoad;
      private final Semaphore mConnectionLimiter;

      public HttpServletContext(String instanceId,
                                MessageCenter messageCenter,
                                TimeSyncService timeSync,
                                ServerLoadService serverLoad,
                                UpstreamConnectionManager upstreamManager,
                                DynamicPollingInterval polling,
                                Client client,
                                MessageFactory messageFactory,
                                CredentialManager credentials) {
         mInstanceId = instanceId;
         mMessageCenter = messageCenter;
         mTimeSync = timeSync;
         mUpstream = upstreamManager;
         mPollingInterval = polling;
         mClient = client;
         mMessageFactory = messageFactory;
         mCredentials = credentials;
         mServerLoad = serverLoad;
         // Starts with Integer.MAX_VALUE permits, which matches getConnectionLimit, so in practice
         // the limiter never blocks.
         mConnectionLimiter = new ResizeableSemaphore(Integer.MAX_VALUE);
      }

      /**
       * Opens a downloader for the transfer id on the upstream manager and wraps its input stream,
       * so downstream data is read straight from upstream.
       */
      public DownstreamTransfer getDownstreamTransfer(UUID id) throws IOException {
         FileDownloader dl = new FileDownloader(mUpstream, id);
         return new DownstreamTransfer(id, dl.getInputStream(), "Piped downstream transfer");
      }

      /**
       * The mirror of getDownstreamTransfer: data written to the returned transfer goes into the
       * uploader's output stream toward upstream.
       */
      public UpstreamTransfer getUpstreamTransfer(UUID id) {
         FileUploader ul = new FileUploader(mUpstream, id);
         return new UpstreamTransfer(id, ul.getOutputStream(), "Piped upstream transfer");
      }

      @Override
      public MessageCenter getMessageCenter() {
         return mMessageCenter;
      }

      public DynamicPollingInterval getPollingInterval() {
         return mPollingInterval;
      }

      /**
       * Returns the time corrected by the time sync service, not the local clock.
       */
      public long getServerTime() {
         return mTimeSync.getCorrectedTime();
      }

      public void messageReceived(IUpstreamEnvelope envelope) {
      }

      public void sendingResponse(IUpstreamEnvelope envelope, IDownstreamEnvelope outgoing) {
      }

      public void flush() throws ConnectionRateExceededException {
         // The client is null when the manager was built with the standalone constructor.
         if (mClient != null) {
            mClient.flush();
         }
      }

      public String getInstanceId() {
         return mInstanceId;
      }

      @Override
      public MessageFactory getMessageFactory() {
         return mMessageFactory;
      }

      public double getServerLoad() {
         return mServerLoad.getServerLoad();
      }

      public Semaphore getConnectionLimiter() {
         return mConnectionLimiter;
      }

      public int getConnectionLimit() {
         return Integer.MAX_VALUE;
      }

      public int getConnectionWaitSeconds() {
         // A fixed wait of 30 seconds, returned to delegates together with the connection limiter.
         return 30;
      }
   }

   /**
    * Adds the URLs of the non-loopback connectors and of the local OOP connector to the given host.
    *
    * @param thisHost This host.
    */
   public void reportConcentrators(IHost thisHost) {
      // Walks every connector, including the OOP one. Loopback connectors are skipped here and the
      // OOP URL is added after the loop.
      for (Connector c : mHttpServer.getConnectors()) {

         String schema = "http";
         if (c instanceof SslSelectChannelConnector) {
            // SSL connectors report Jetty's confidential scheme instead of "http".
            schema = c.getConfidentialScheme();
         }

         String host = c.getHost();
         if (host == null) {
            // A connector bound to all interfaces has no host, so the best host name is published
            // instead.
            host = HostUtils.getBestHostName();
            CAT.debug("Concentrator local address not specified, using: " + host);
         }
         try {
            InetAddress serverAddress = InetAddress.getByName(host);
            // Skips a connector whose host resolves to loopback, since a remote peer could not
            // reach it through that address.
            if (serverAddress.isLoopbackAddress()) {
               // Loopback-only connectors are not reported here.
               CAT.debug("Skipping localhost-only concentrator: " + host);
               continue;
            }
         } catch (UnknownHostException e1) {
            // Hosts that cannot be resolved are logged and left out without stopping the loop.
            CAT.errorUnexpected("Could not resolve concentrator host address: " + host, e1);
            continue;
         }
         int port = c.getPort();
         final String urlText = schema + "://" + host + ":" + port;
         try {
            // The URL object only checks the text. The string itself is what gets added, and
            // malformed text is logged and left out.
            URL url = new URL(urlText);
            CAT.debug("Adding concentrator: " + url.toExternalForm());
            thisHost.getConcentrators().add(urlText);
         } catch (MalformedURLException e) {
            CAT.errorUnexpected("Could not construct a URL from the concentrator: " + urlText, e);
         }
      }
      // The local OOP connector is always reported.
      thisHost.getConcentrators().add("http://" + LOCALHOST + ":" + getOopPort());
   }

   /**
    * Adapts a Jetty ThreadPool to one static executor that every instance shares. A counter of
    * live wrappers decides when that executor is shut down.
    */
   private static final class SharedThreadPool implements ThreadPool {
      /**
       * Core size 0, no upper bound and a SynchronousQueue mean each task goes to an idle thread
       * or a new one. Threads idle for 60 seconds exit.
       */
      private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(
         0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
         new SynchronousQueue<Runnable>(),
         new MainThreadGroupPoolThreadFactory("HttpDownstream")
      );
      /**
       * Counts the wrappers created and not yet joined across all managers.
       */
      private static final AtomicLong EXECUTOR_COUNT = new AtomicLong(0);

      public SharedThreadPool() {
         EXECUTOR_COUNT.incrementAndGet();
      }

      @Override
      public boolean dispatch(Runnable runnable) {
         synchronized(this) {
            // Because the pool is unbounded, execute never queues a task, and this method always
            // reports the dispatch as accepted.
            EXECUTOR.execute(runnable);
         }
         return true;
      }

      @Override
      public void join()
         throws InterruptedException {
         // The shared executor is shut down once the last pool has been joined.
         if(EXECUTOR_COUNT.decrementAndGet() == 0) {
            synchronized(this) {
               EXECUTOR.shutdown();
            }
         }
      }

      @Override
      public int getThreads() {
         synchronized(this) {
            return EXECUTOR.getPoolSize();
         }
      }

      @Override
      public int getIdleThreads() {
         synchronized(this) {
            // Idle threads are the pool size minus the active count. Both figures are approximate
            // snapshots from the executor.
            return EXECUTOR.getPoolSize() - EXECUTOR.getActiveCount();
         }
      }

      @Override
      public boolean isLowOnThreads() {
         // Always false, since the executor can always start another thread.
         return false;
      }

   }

}
