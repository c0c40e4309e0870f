package com.raldaro.glue.core.jfogbank;

import com.raldaro.common.launcher.ProcessInfo;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.HostUtils;
import com.raldaro.common.util.ThreadUtil;
import com.raldaro.glue.api.services.DirectoryService;
import com.raldaro.glue.common.comms.DownstreamMessageListener;
import com.raldaro.glue.common.comms.Message;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.util.GlueConfig;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.comms.transport.http.UpstreamConnectionManager;
import com.raldaro.glue.messages.IBridgeRequest;
import com.raldaro.glue.messages.IBridgeResponse;
import com.raldaro.glue.messages.IDownstreamContentBlock;
import com.raldaro.glue.messages.SchemaFactory;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Manager for AgentConnections.
 * Accepts agent and bridge connections on a server socket, hands agent
 * connections to waiting agents and forwards bridge requests upstream.
 */
public final class JFogbankServer
    implements JFogbankServerMBean, UpstreamConnectionManager.IntervalChangeListener
{
   private static final LogCategory CAT = LogCategory.getInstance(JFogbankServer.class);
   /** the canned bridge response when the JFogbank server times out */
   private static final String BRIDGE_TIMEOUT_RESPONSE =
      ".\n<header hostName=\"" + HostUtils.getBestHostName() +
         "\" type=\"BRIDGE\" cmd=\"DCMLIST\" >\n" +
      "</header>\n" +
      "<result code=\"-1\" >server timed out</result>\n";

   private final HashSet<File>           mWorldDirs;
   private final HashSet<AgentConnection> mAgentConnections;
   private final ServerSocket    mServerSocket;
   private final ExecutorService mThreadPool;
   private final MessageCenter   mMessageCenter;

   private long mMinBridgeTimeout;
   private long mBridgePollingFactor = 5; // default to 5
   private long mLoginTimeout;
   private long mBridgeTimeout;

   public JFogbankServer(MessageCenter messageCenter,
                         GlueConfig.JFogbankConfig config) throws IOException
   {
      mWorldDirs         = new HashSet<File>();
      mAgentConnections  = new HashSet<AgentConnection>();
      mMessageCenter     = messageCenter;
      mThreadPool        = Executors.newCachedThreadPool(
         new MainThreadGroupPoolThreadFactory("JFogbank"));

      InetAddress local = InetAddress.getByName("127.0.0.1");

      // Listen on all IPs instead of only the loopback address
      // when the property is set.
      if (System.getProperty("quest.jfogbank.listenallips") != null)
      {
         // A null bind address makes the ServerSocket accept on all local interfaces.
         local = null;
      }

      // A backlog of 0 asks for the platform default queue length.
      mServerSocket = new ServerSocket(config.getPort(), 0, local);
      CAT.log("jfogbankPort",
         new Object[]{ String.valueOf(mServerSocket.getLocalPort()) });
               
      Thread serverThread = ThreadUtil.createMainThread(new ConnectionListener(), 
         "JFogbankServerThread");
      // Daemon, so the accept loop never keeps the JVM alive.
      serverThread.setDaemon(true);
      serverThread.start();

      mLoginTimeout = config.getLoginTimeout();
      mBridgeTimeout = mMinBridgeTimeout = config.getBridgeTimeout();
   }

   public int getPort()
   {
      return mServerSocket.getLocalPort();
   }

   public long getLoginTimeout()
   {
      return mLoginTimeout;
   }
   
   public void setLoginTimeout( long loginTimeout )
   {
      mLoginTimeout = loginTimeout;
   }

   public long getMinBridgeTimeout()
   {
      return mMinBridgeTimeout;
   }

   /**
    * Set the minimum bridge timeout property.
    * If the minimum bridge timeout is more than the current timeout,
    * also set the current to this value.
    * @param minTimeout The new min bridge timeout value
    */
   public void setMinBridgeTimeout(long minTimeout)
   {
      mMinBridgeTimeout = minTimeout;
      // Only raises the current timeout; lowering the minimum leaves the current value unchanged.
      if (mMinBridgeTimeout > mBridgeTimeout)
      {
         mBridgeTimeout = mMinBridgeTimeout;
      }
   }

   public void setBridgePollingFactor(long factor)
   {
      mBridgePollingFactor = factor;
   }

   public long getBridgePollingFactor()
   {
      return mBridgePollingFactor;
   }

   public long getBridgeTimeout()
   {
      return mBridgeTimeout;
   }

   public void setBridgeTimeout(long bridgeTimeout)
   {
      mBridgeTimeout = bridgeTimeout;
   }

   public String getMBeanName()
   {
      return "name=JFogbankServer";
   }

   /**
    * Called when a new connection is received.
    * If the string's command code is "BRIDGE", will
    * process directly here and close connection.
    * Otherwise, just holds the connection until 
    * an agent requests it.
    */
   private void handleNewConnection(Socket connection)
   {
      // read all data from the socket
      String connectionString = null;
      try
      {
         // All input is read up front before deciding the connection type; on a read failure the
         // socket is not closed here.
         Reader reader = Helper.createReader(connection.getInputStream(), null);
         connectionString = Helper.readInput(reader);
      }
      catch (IOException e)
      {
         CAT.errorUnexpected("handleNewConnection: " + e, e);
         return;
      }

      String printableConnectionString = Helper.swapControlCharacters(connectionString);
      // Bridge connections are answered and closed on this thread; any other input is kept as a
      // pending agent login with its socket left open.
      if (connectionString.startsWith("BRIDGE"))
      {
         CAT.log("bridgeCommand",
            new Object[]{ printableConnectionString });

         SchemaFactory factory = SchemaFactory.getInstance();
         final IBridgeRequest request = factory.createIBridgeRequest();
         request.setRequest(connectionString);
         request.setMsgid(UUID.randomUUID());

         // make this a synchronized block so that bridge requests
         // are handled one at a time
         synchronized (this)
         {
            // This is the queue that will receive the downstream response.
            final ArrayBlockingQueue<IBridgeResponse> q =
               new ArrayBlockingQueue<IBridgeResponse>(1);

            DownstreamMessageListener l = new DownstreamMessageListener()
            {
               public void newDownstreamMessage(
                  MessageCenter c,
                  Message<? extends IDownstreamContentBlock> m)
               {
                  try
                  {
                     // Once we receive our message with the matching msgid,
                     // put it into the queue for consumption.
                     q.put((IBridgeResponse) m.getMessageContent());
                  }
                  catch (Throwable t)
                  {
                     // ThreadDeath is rethrown so thread stop requests still work; every other
                     // throwable is only logged.
                     if (t instanceof ThreadDeath)
                     {
                        throw (ThreadDeath) t;
                     }
                     CAT.log("cantReturnResponse", t);
                  }
                  finally
                  {
                     // The message is marked handled even when the put fails, so it is not treated
                     // as undelivered.
                     m.setHandled(true);
                  }
               }
            };

            Writer writer = null;
            try
            {
               // Register the listener BEFORE sending upstream.
               mMessageCenter.addListener(l, request.getMsgid());
               mMessageCenter.addUpstreamMessage(request);
               String message = BRIDGE_TIMEOUT_RESPONSE;

               // Detach this thread until we get the return value,
               // or time out eventually.
               IBridgeResponse response =
                  q.poll(getBridgeTimeout(), TimeUnit.MILLISECONDS);

               if ((response != null) && (response.getResponse() != null))
               {
                  message = response.getResponse();
               }

               // once we've got the response, send it back to the dispatcher
               writer = Helper.createWriter(connection.getOutputStream(), null);
               writer.write(message);
               // The vertical tab (octal 013) follows the response text; it is written after the
               // body whether the text came from upstream or is the canned timeout reply.
               writer.write(Helper.MESSAGE_END);
            }
            catch (Throwable t)
            {
               if (t instanceof ThreadDeath)
               {
                  throw (ThreadDeath) t;
               }
               CAT.log("bridgeDisconnected", t);
            }
            finally
            {
               // In all cases, make sure to unregister so as not to leak.
               mMessageCenter.removeListener(l);
               CommonFileUtil.close(writer);
               Helper.closeAgentSocket(connection);
            }
         }
      }
      else
      {
         CAT.log("newLoginRequest",
            new Object[]{ printableConnectionString, connection.getLocalPort() });
         synchronized(mAgentConnections)
         {
            final AgentConnection agentConnection = 
               new AgentConnection(connectionString, connection, mLoginTimeout);
            mAgentConnections.add(agentConnection);
            // Wakes agents blocked in waitForConnection so they re-check the pending set at once
            // instead of waiting out their timeout.
            mAgentConnections.notifyAll();
         }

         // Later, close and remove any pending connections that no agent
         // has claimed within the login timeout.
         mThreadPool.submit(new Runnable()
         {
            @Override
            public void run()
            {
               try
               {
                  // Twice the login timeout
                  long sleepTime = 2 * mLoginTimeout;
                  CAT.debug2("Sleeping " + sleepTime + " ms before closing stale sockets");
                  // The pause is 2 * sleepTime, which is four times the login timeout; with a
                  // 30000 ms login timeout the sweep runs after 120000 ms, though the debug line
                  // reports 60000.
                  Thread.sleep(2 * sleepTime );
               }
               catch (InterruptedException e)
               {
                  // Just return
                  CAT.debug("Interrupted, won't clear stale sockets", e);
                  return;
               }
               removeStaleAgentConnections();
            }
         });
      }
   }

   /**
    * Called by agents when they are ready to receive an AgentConnection.
    * This offers each pending AgentConnection to the agent. If the agent
    * accepts one, it's removed from the pending connections; if not,
    * wait up to LoginTimeout for one to appear.
    *
    * <p>The check of the pending connections is done while holding
    * the lock on mAgentConnections.
    *
    */
   public void waitForConnection(JFogbankAgent agent)
       throws IOException
   {
      CAT.debug("waiting for agent connection from " + agent);

      long waitBegin = System.currentTimeMillis();

      // quit if we hit the loginTimeout.
      while ((System.currentTimeMillis() - waitBegin) < mLoginTimeout)
      {
         // check all connections
         synchronized(mAgentConnections)
         {
            for (AgentConnection connection : mAgentConnections)
            {
               if (agent.acceptLogin(connection.getString(),
                                     connection.getSocket()))
               {
                  // Removing during the for-each is safe only because the method returns straight
                  // away; continuing the loop after a remove would throw
                  // ConcurrentModificationException.
                  mAgentConnections.remove(connection);
                  CAT.debug("connection established for " + agent);
                  return;
               }
            }

            // no valid connections; wait for more
            try
            {
               // Wakes early on notifyAll from a new connection; the outer loop still bounds the
               // total wait by the login timeout measured from waitBegin.
               mAgentConnections.wait(mLoginTimeout);
            }
            catch (InterruptedException e)
            {
               // An interrupt is swallowed and the loop continues, so the agent still waits until
               // the login timeout has passed.
               CAT.ignoreException("acceptLogin: " + e, e);
            }
         }
      }

      // Reached only after the login timeout passes with no pending connection accepted by this
      // agent.
      throw new IOException("No connection established for " + agent);
   }


   /**
    * This function removes any stale agent connections that
    * have either been closed, or old and forgotten.
    * <p>
    * The lock on mAgentConnections is only held while taking a
    * snapshot and while removing the stale connections.
    */
   private void removeStaleAgentConnections()
   {
      // get a snapshot of the current agent connections so that we
      // don't hold up the locks while we check for stale connections
      HashSet<AgentConnection> connections = null;
      synchronized (mAgentConnections)
      {
         // The copy lets isStale close sockets, which may block, without holding the lock that
         // agents and the listener need.
         connections =  new HashSet<AgentConnection>(mAgentConnections);
      }

      ArrayList<AgentConnection> staleConnections = new ArrayList<AgentConnection>();
      for(AgentConnection c : connections)
      {
         if(c.isStale())
         {
            CAT.log("removingStaleConnection", new Object[]{ new Date(c.getConnectTime()) });
            Helper.closeAgentSocket(c.getSocket());
            staleConnections.add(c);
         }
      }

      synchronized(mAgentConnections)
      {
         // now get the lock and remove our stale elements
         mAgentConnections.removeAll(staleConnections);
      }
   }

   public void writeAgentWorld(DirectoryService glueDirService)
      throws IOException
   {
      writeWorld(glueDirService.getAgentHome(), glueDirService.getStateHome());
   }

   /** 
    * Synchronized in case multiple agents try to create the world at once
    */
   public void writeWorld(File readOnlyDir, File homeDir) throws IOException
   {
      File worldDir = new File(homeDir, "World");
      synchronized(mWorldDirs)
      {
         // Each world dir is written once per server; later calls for the same home dir do
         // nothing, even if its files are deleted afterwards.
         if( ! mWorldDirs.contains(worldDir) )
         {
            // make sure the agent's scratch disk has been created
            String[] files = homeDir.list();
            // The scratch dir is seeded from the read-only dir only when it is missing or empty;
            // on failure it is deleted so the next call starts again from empty.
            if (files == null || files.length == 0)
            {
               CAT.log("creatingAgentScratchDir",
                  new Object[]{ homeDir });
               try
               {
                  CommonFileUtil.copyDirectory(readOnlyDir, homeDir);
               }
               catch (IOException e)
               {
                  CAT.log("scratchDirFailed",
                     new Object[]{ homeDir }, e);
                  CommonFileUtil.deleteDirectory( homeDir );
                  throw e;
               }
               CAT.log("scratchDirCreated",
                  new Object[]{ homeDir });
            }

            // create the logs dir beside the home dir
            File weirdLogDir = new File(homeDir, "../logs");
            if (!weirdLogDir.exists() && !weirdLogDir.isDirectory())
            {
               CommonFileUtil.mkdirsWithWarning(weirdLogDir, 0755);
            }

            if(!worldDir.exists())
            {
               CAT.log("creatingNewWorld", new Object[]{ worldDir });
               CommonFileUtil.mkdirsWithWarning(worldDir, 0755);
            }

            CAT.log("writingWorldFiles", new Object[]{ worldDir });
            writeDbVars(worldDir);
            writeErrVars(worldDir);
            mWorldDirs.add(worldDir);
         }// else, the world dir was already created by some other agent
      }
   }

   private void writeDbVars(File worldDir) throws IOException
   {
      File dbVars = new File(worldDir, "DBVARS");
      PrintWriter writer = new PrintWriter(new FileWriter(dbVars));
      writer.print("FOGBANKPID=" + ProcessInfo.getPid() + "\n");
      writer.print("RAPSDPORT=" + mServerSocket.getLocalPort() + "\n");
      writer.print("#end of file\n");
      writer.flush();
      writer.close();
   }

   private void writeErrVars(File worldDir) throws IOException
   {
      File errVars = new File(worldDir, "ERRVARS");
      PrintWriter writer = new PrintWriter(new FileWriter(errVars));
      writer.write("METHOD=stderr\n");

      // severity follows the current debug logging level
      if (CAT.getDebugLevel() >= 2)
      {
         writer.write("SEVERITY=fatal,error,warn,info,stat,debug,debug2,debug3\n");
         writer.write("CORE=yes\n");
      }
      else if (CAT.isDebugEnabled())
      {
         writer.write("SEVERITY=fatal,error,warn,info,stat,debug\n");
         writer.write("CORE=yes\n");
      }
      else
      {
         writer.write("SEVERITY=fatal,error,warn\n");
         writer.write("CORE=no\n");
      }

      writer.flush();
      writer.close();
   }

   /**
    * Bridge timeout becomes the max polling interval times the polling
    * factor, but never less than the minimum bridge timeout.
    */
   public void newPollingInterval(long min_ms, long max_ms)
   {
      // With a max interval of 60000 ms and factor 5 the timeout becomes 300000 ms, unless the
      // minimum bridge timeout is larger.
      mBridgeTimeout = Math.max(max_ms * mBridgePollingFactor, mMinBridgeTimeout);
   }

   private class ConnectionListener implements Runnable
   {
      public void run()
      {
         ServerSocket socket = mServerSocket;
         while(!socket.isClosed())
         {
            final Socket connection;
            try
            {
               connection = socket.accept();
            }
            catch (IOException e)
            {
               CAT.ignoreException("run: " + e, e);
               // Accept errors are skipped and the loop retries while the socket is open; closing
               // the server socket ends the loop.
               continue;
            }

            mThreadPool.submit(new Runnable() 
            {
               public void run()
               {
                  try
                  {
                     handleNewConnection(connection);
                  }
                  catch (Throwable t)
                  {
                     if (t instanceof ThreadDeath)
                     {
                        throw (ThreadDeath) t;
                     }
                     CAT.errorUnexpected("An unhandled exception was thrown while processing an agent connection: " + t, t);
                     // Swallow it to keep the server alive
                  }
               }
            });
         }
      }
   }

   private static class AgentConnection
   {
      private final String  mString;
      private final Socket  mSocket;
      private final long    mConnectTime;
      private final long    mLoginTimeout;

      public AgentConnection( final String string,
                              final Socket socket,
                              final long loginTimeout )
      {
         mString = string;
         mSocket = socket;
         mConnectTime = System.currentTimeMillis();
         mLoginTimeout = loginTimeout;  
      }

      public String getString() { return mString; }

      public Socket getSocket() { return mSocket; }

      public long getConnectTime() { return mConnectTime; }

      /**
       * Check if a connection is stale or not using the configured login
       * timeout and whether or not the socket is closed.
       * Side effect: if this connection is found to be timed out, this function will
       * close this connections associated socket.
       * @return true if a connection is no longer needed, false if it should remain intact
       */
      public boolean isStale()
      {
         if(mSocket.isClosed())
         {
            return true;
         }
         long elapsedTime = (System.currentTimeMillis() - mConnectTime);
         // The timeout is the value in force when the connection arrived, so later changes to the
         // login timeout do not affect it.
         if (elapsedTime >= mLoginTimeout)
         {
            Helper.closeAgentSocket( mSocket );
            return true;
         }

         return false;
      }
   }//end class AgentConnection

}
