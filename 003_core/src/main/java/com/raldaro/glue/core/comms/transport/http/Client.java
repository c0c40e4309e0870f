package com.raldaro.glue.core.comms.transport.http;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.comms.CommunicationException;
import com.raldaro.glue.common.comms.MessageCenter;
import com.raldaro.glue.common.comms.QueueingEnvelopeHandler;
import com.raldaro.glue.common.comms.ServerLoadService;
import com.raldaro.glue.common.comms.TimeSyncService;
import com.raldaro.glue.common.comms.UpstreamRequestBuilder;
import com.raldaro.glue.common.comms.UpstreamResponseHandler;
import com.raldaro.glue.common.comms.transport.http.BadHttpRequestException;
import com.raldaro.glue.common.comms.transport.http.ConnectionRateExceededException;
import com.raldaro.glue.common.comms.transport.http.HttpCommunicationException;
import com.raldaro.glue.common.comms.transport.http.ServiceUnavailableHttpException;
import com.raldaro.glue.common.comms.transport.http.UnsupportedHttpMediaException;
import com.raldaro.glue.common.comms.transport.http.UnverifiedSSLPeerException;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.credentials.CredentialManager;
import com.raldaro.glue.messages.IDownstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamEnvelope;
import com.raldaro.glue.messages.IUpstreamMessages;
import com.raldaro.glue.messages.MessageFactory;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import javax.xml.bind.JAXBException;

/**
 * Polls upstream servers on a Timer, running the blocking exchange on a single worker thread, and
 * sizes each outgoing batch from how long the previous exchange took.
 */
public class Client implements ClientMBean {

  //Hard coded URL paths to files in the catalyst-glue-service webapp
  public static final String URL_PATH = "/catalyst-glue-service/message";

  // Keep-alive time handed to each HttpExchange.
  private static final long MAX_KEEPALIVE_TIME = 60;

  private static final LogCategory CAT = LogCategory.getInstance(Client.class);
  private final UpstreamResponseHandler mResponseHandler;
  private final MessageCenter mMessageCenter;
  private ConnectTimer mTimer;
  private final ExecutorService mThreadPool;
  private final UpstreamRequestBuilder mMessageBuilder;
  private final TimeSyncService mTimeSync;
  private final ServerLoadService mServerLoad;
  private final CredentialManager mCredentials;
  private final UpstreamConnectionManager mClientManager;
  private final MessageFactory mMessageFactory;

  //Seconds taken off the min/max polling range when delaying a connection while no messages are pending.
  private double mUpstreamPollingOffset = 10.0;

  //mConnected remains true until we hit an exception during communication
  //or the server no longer accepts connections

  private volatile boolean mConnected = false;
  private final AtomicLong mLastFlushTime = new AtomicLong(0L);

  //Configurable options for batch size adjustment
  private double mBatchIncreaseThresholdFactor = 0.80;
  private double mBatchIncreaseFactor = 1.30;
  private double mBatchDecreaseThresholdFactor = 1.0;
  private double mBatchDecreaseFactor = 0.50;
  private int mMinBatchSize = 10;
  private int mCurrentBatchSize = 500;



  public Client(final UpstreamConnectionManager manager, final MessageCenter mc, final TimeSyncService timeSync, final ServerLoadService serverLoad, final CredentialManager credentials,
      final MessageFactory messageFactory, final UpstreamRequestBuilder messageBuilder) {
    mClientManager = manager;
    mMessageCenter = mc;
    mResponseHandler = new UpstreamResponseHandler(mMessageCenter);
    mMessageBuilder = messageBuilder;

    ThreadFactory factory = new MainThreadGroupPoolThreadFactory("UpstreamPolling", 10, false);
    // A single worker means at most one upstream exchange runs at a time, so batch size and
    // mConnected are only changed from that thread during polling.
    mThreadPool = Executors.newFixedThreadPool(1, factory);
    mTimeSync = timeSync;
    mServerLoad = serverLoad;
    mCredentials = credentials;
    mMessageFactory = messageFactory;
    mTimer = null;
  }

  /**
   * Order matters: cancel the timer so no new poll is scheduled, flush and announce shutdown while
   * the pool and connections are still usable, then close the pool and the connection manager.
   */
  public void stop() {
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }

    // Send a shutdown notification, flushing pending messages first.
    // Only do this if we've successfully communicated with the server.
    if (mConnected) {
      CAT.log("sendingShutdownNotification");

      // Flush queue if necessary
      if( mMessageCenter.getNumPendingUpstreamMessages() > 0 ) {
        // The flush sends at most one batch of mCurrentBatchSize; anything beyond that stays
        // queued.
        sendRequest( false );
      }

      IUpstreamEnvelope shutdownEnvelope = mMessageBuilder.getShutdownEnvelope();
      // A null result means every connection failed and the shutdown envelope was put back on the
      // queue.
      if (sendRequest(shutdownEnvelope, true) == null) {
        CAT.log("couldNotSendShutdownMessage");
      }
    }
    else {
      CAT.log("notSendingShutdownNotification");
    }
    mThreadPool.shutdown();
    CAT.debug("Stopped polling the upstream server(s)");
    mClientManager.shutdown();
  }

  /**
   * The minimum number of seconds between calls to flush, taken from the
   * minimum polling interval of the current connection.
   * @return the minimum number of seconds between calls to flush.
   */
  public long getMaxFlushRate() {
    return mClientManager.getCurrentConnection().getMinPollingIntervalSecs();
  }

  /**
   * Attempt to flush all pending messages immediately, do not wait for the next poll time.
   * @throws ConnectionRateExceededException if called again before the allowed rate
   */
  public void flush() throws ConnectionRateExceededException {
    long now = System.currentTimeMillis();
    long last = mLastFlushTime.get();
    // getMaxFlushRate is in seconds and the timestamps in milliseconds; with a 30 second minimum
    // interval a flush 12 s after the last one is refused.
    if (now - last < getMaxFlushRate() * 1000L) {
      throw new ConnectionRateExceededException("Flush has been skipped because it has been called too often.  The last time it was called was " + ((now - last) / 1000L) + " seconds ago, " +
      		"which is faster than the allowed rate of once per " + getMaxFlushRate() + " seconds.");
    }
    
    // A timer already marked for a forced connection is not forced again, and with no timer
    // scheduled the call does nothing and leaves the last flush time unchanged.
    if (mTimer != null && !(mTimer.isForcedConnection())) {
      CAT.log("flushingPendingMessages");
      mLastFlushTime.set(now);
      mTimer.cancel();
      mTimer.setConnectNow(true);
      // run only posts the work to the thread pool, so flush returns without waiting for the
      // exchange.
      mTimer.run();
    }
  }

  /** @see ClientMBean */
  public Date getNextConnectionTime() {
    if (mTimer != null) {
      return new Date(mTimer.scheduledExecutionTime());
    }
    else {
      return null;
    }
  }

  /** @see ClientMBean */
  public boolean isConnected() {
    return mConnected;
  }

  public String getMBeanName() {
    return "type=Connections,name=UpstreamHTTPTransport";
  }

  /**
   * After shutdown mTimer stays null, so no further connections are scheduled and
   * getNextConnectionTime returns null.
   */
  public void scheduleNextConnect(final Timer timer, final long delay, final boolean connectAtMin) {
    mTimer = null;
    if (!mThreadPool.isShutdown()) {
      mTimer = new ConnectTimer(timer, connectAtMin);
      if (CAT.getDebugLevel() >= 2) {
        CAT.debug2("Next connection to upstream will be in " + (delay / 1000) + " seconds");
      }
      timer.schedule(mTimer, delay);
    }
  }

  public void setUpstreamPollingOffset(final double offset) {
    mUpstreamPollingOffset = offset;
  }


  /**
   * Batch size is adjusted only when some connection accepted the envelope; failed sends leave it
   * unchanged.
   */
  private Connection sendRequest(final boolean forced_connection) {
    long start = System.currentTimeMillis();
    IUpstreamEnvelope envelope = mMessageBuilder.getNextEnvelope(mCurrentBatchSize);

    Connection c = sendRequest( envelope, forced_connection );
    long stop = System.currentTimeMillis();

    if( c != null ) {
      // Compute the number of messages sent
      long size = 0;
      for( IUpstreamMessages msgs : envelope.getMessages() ) {
        size += msgs.getMessages().size();
      }
      adjustBatchSize( c, start, stop, size );
    }
    return c;
  }

  /**
   * Tries each connection in turn and stops at the first that accepts the envelope; if all fail,
   * the envelope's messages are requeued so they are not lost, and null is returned.
   */
  private Connection sendRequest(final IUpstreamEnvelope envelope, final boolean forced_connection) {
    ConnectionIterator<Connection> iter = mClientManager.getConnections();
    while (iter.hasNext()) {
      Connection c = iter.next();
      try {
        if (sendRequest(envelope, c, forced_connection)) {
          iter.connectionSucceeded();
          return c;
        }
      }
      catch (CommunicationException e) {
        // getNumFailedConnections is read after the failure, so the stack trace is logged for the
        // first five failures and later ones log only the URL.
        if (c.getNumFailedConnections() <= 5) {
          // Connection problems are somewhat normal, especially when on firewalls, VPNs, etc. - only log
          // the exception for the first five failed connections.
          CAT.log("commsFailure", new Object[] { c.getURL() }, e);
        }
        else {
          CAT.log("commsFailure", new Object[] { c.getURL() });
        }
      }
    }    

    // No connection succeeded; if we do not put the messages back on the queue they are lost.
    CAT.log("requeuingRequest");
    // put the messages from the envelope back on the queue
    QueueingEnvelopeHandler qeh = new QueueingEnvelopeHandler(mMessageCenter);
    qeh.enqueue(envelope);
    return null;
  }


  /**
   * HTTP status errors are logged and reported as false so the next connection is tried; an
   * unverified SSL peer and an unparseable response propagate as CommunicationException.
   */
  private boolean sendRequest(final IUpstreamEnvelope request, final Connection connection, final boolean forced_connection) throws CommunicationException {
    final HttpExchange ex = new HttpExchange(mTimeSync, mServerLoad, mCredentials, mMessageFactory, MAX_KEEPALIVE_TIME);
    String url = connection.getURL().toExternalForm() + URL_PATH;

    IDownstreamEnvelope response;
    try {
      response = ex.poll(request, connection, forced_connection);
    }
    catch (UnsupportedHttpMediaException e) {
      CAT.log("HTTP_UnsupportedMedia", new Object[] { url, e.getStatusCode(), connection.getLastConnectedText() }, e);
      return false;
    }
    catch (BadHttpRequestException e) {
      CAT.log("HTTP_BadRequest", new Object[] { url, e.getStatusCode(), connection.getLastConnectedText() }, e);
      return false;
    }
    catch (ServiceUnavailableHttpException e) {
      CAT.log("HTTP_ServiceUnavailable", new Object[] { url, e.getStatusCode(), connection.getLastConnectedText() }, e);
      return false;
    }
    catch (HttpCommunicationException e) {
      CAT.log("HTTP_NotOk", new Object[] { url, e.getStatusCode(), connection.getLastConnectedText() }, e);
      return false;
    }
    catch (UnverifiedSSLPeerException e) {
      CAT.log("sslPeerUnverified", e);
      throw e;
    }
    catch (JAXBException jbe) {
      throw new CommunicationException("Upstream response from " + url + " is not a valid XML message.", jbe);
    }

    mResponseHandler.handleResponse(response);
    return true;
  }


  /** @see ClientMBean#setBatchIncreaseThresholdFactor */
  public void setBatchIncreaseThresholdFactor( final double factor ) {
    mBatchIncreaseThresholdFactor = factor;
  }

  /** @see ClientMBean#getBatchIncreaseThresholdFactor */
  public double getBatchIncreaseThresholdFactor() {
    return mBatchIncreaseThresholdFactor;
  }

  /** @see ClientMBean#setBatchIncreaseFactor */
  public void setBatchIncreaseFactor( final double factor ) {
    mBatchIncreaseFactor = factor;
  }

  /** @see ClientMBean#getBatchIncreaseFactor */
  public double getBatchIncreaseFactor() {
    return mBatchIncreaseFactor;
  }

  /** @see ClientMBean#setBatchDecreaseThresholdFactor */
  public void setBatchDecreaseThresholdFactor( final double factor ) {
    mBatchDecreaseThresholdFactor = factor;
  }

  /** @see ClientMBean#getBatchDecreaseThresholdFactor */
  public double getBatchDecreaseThresholdFactor() {
    return mBatchDecreaseThresholdFactor;
  }

  /** @see ClientMBean#setBatchDecreaseFactor */
  public void setBatchDecreaseFactor( final double factor ) {
    mBatchDecreaseFactor = factor;
  }

  /** @see ClientMBean#getBatchDecreaseFactor */
  public double getBatchDecreaseFactor() {
    return mBatchDecreaseFactor;
  }

  /** @see ClientMBean#setMinBatchSize */
  public void setMinBatchSize( final int size ) {
    mMinBatchSize = size;
    if( mCurrentBatchSize < mMinBatchSize ) {
      mCurrentBatchSize = mMinBatchSize;
    }
  }

  /** @see ClientMBean#getMinBatchSize */
  public int getMinBatchSize() {
    return mMinBatchSize;
  }


  /** @see ClientMBean#setCurrentBatchSize */
  public void setCurrentBatchSize( final int size ) {
    mCurrentBatchSize = size;
  }

  /** @see ClientMBean#getCurrentBatchSize */
  public int getCurrentBatchSize() {
    return mCurrentBatchSize;
  }

  /**
   * Adjust the size of the batch that we are requesting from the message queue.  If a full
   * batch was sent quickly, increase the batch size; if the exchange took too long, decrease it,
   * never going below the minimum batch size.
   * @param connection Connection that the response was received from.
   * @param startMillis Time the request was started
   * @param endMillis Time the response was completed
   * @param size The number of messages sent in the request
   */
  private void adjustBatchSize( final Connection connection, final long startMillis, final long endMillis, final long size ) {
    // Example with max polling 60 s and the default factors: over 60000 ms halves 500 to 250;
    // under 48000 ms with a full 500-message batch raises it to 650.
    long elapsed = endMillis - startMillis;
    long maxPoll = connection.getMaxPollingIntervalSecs() * 1000L;
    double maxTime = maxPoll * mBatchDecreaseThresholdFactor;
    double minTime = maxPoll * mBatchIncreaseThresholdFactor;

    // If communication took too long
    if( elapsed > maxTime && mCurrentBatchSize != mMinBatchSize ) {
      mCurrentBatchSize = Math.max( (int)(mCurrentBatchSize * mBatchDecreaseFactor), mMinBatchSize);
      CAT.log( "decreasedBatchSize", new Object[] { elapsed, maxPoll, mCurrentBatchSize } );
    }
    // else if a full batch was sent quickly
    else if( elapsed < minTime && size == mCurrentBatchSize ) {
      // There is no upper bound here; the size keeps growing by the increase factor while full
      // batches go quickly.
      mCurrentBatchSize = (int)(mCurrentBatchSize * mBatchIncreaseFactor);
      CAT.log( "increasedBatchSize", new Object[] { elapsed, maxPoll, mCurrentBatchSize } );
    }
  }


  private final class ConnectTimer extends TimerTask {
    private final Timer mConnectTimer;
    private final boolean mConnectingAtMinimum;
    private boolean mConnectNow;

    private ConnectTimer(final Timer timer, final boolean connectAtMin) {
      mConnectTimer = timer;
      mConnectingAtMinimum = connectAtMin;
      mConnectNow = false;
    }
    
    public synchronized void setConnectNow( final boolean b ) {
      mConnectNow = b;
    }
    
    public synchronized boolean isForcedConnection() {
      return mConnectNow;
    }

    @Override
    public void run() {
      // Post connect to the work queue so we are not using the scheduler
      // thread for blocking communications.
      Runnable r = new Runnable() {
        public void run() {
          long delay = 5000;
          boolean forced_connection = false;
          // This locks the anonymous Runnable, not the ConnectTimer, so it does not share the
          // monitor used by setConnectNow and isForcedConnection.
          synchronized ( this ) {
            forced_connection = mConnectNow;
            mConnectNow = false;
          }

          try {
            // If no messages are pending, delay the connection toward the
            // maximum polling interval.
            if (!forced_connection && mConnectingAtMinimum && mConnected && mMessageCenter.getNumPendingMessages() == 0) {
              Connection connection = mClientManager.getCurrentConnection();

              delay = computeMinMaxDelay(connection);

              if (delay > 0) {
                CAT.debug2("No pending messages, delaying connection for an additional " + delay + " ms.");

                // The deferred run is scheduled with connectAtMin false, so it connects directly
                // instead of deferring again.
                scheduleNextConnect(mConnectTimer, delay, false);
                return;
              }

            }

            CAT.debug2("Making required upstream connection");

            Connection c = sendRequest(forced_connection);
            if (c != null) {
              delay = c.getMinPollingIntervalSecs() * 1000L;
            }
            mConnected = c != null && c.isConnected();

            // After repeated failures, lengthen the time before the next connection.
            if (c == null) {
              Connection current = mClientManager.getCurrentConnection();
              if (current.getNumFailedConnections() > 1) {
                // Example: after 5 failures with the default 5000 ms delay, the next try is in
                // 10000 ms; the cap is 120000 ms.
                long new_delay = delay + (current.getNumFailedConnections() * 1000); //avoid overflow, simply add 1 second each time.
                new_delay = Math.min(new_delay, 120 * 1000); //never extend beyond 2 minutes.
                delay = Math.max(delay, new_delay); //increase to the next value if currently less.
              }
            }
          }
          catch (Exception e) {
            //Do not throw an exception, an unhandled exception will kill the thread and the queue may never be polled again.
            CAT.errorUnexpected("Problem connecting to upstream server.",e);
          }


          // Schedule the next regular connection
          scheduleNextConnect(mConnectTimer, delay, true);
        }
      };

      try {
        mThreadPool.execute(r);
      }
      catch (RejectedExecutionException e) {
        CAT.ignoreException("Connection task was cancelled because the client has been shut down.",e);
      }
    }

    /**
     * Computes how much longer to wait before connecting when no messages are pending: the
     * range between the minimum and maximum polling intervals less the polling offset, or 0
     * if that would reach the maximum interval once latency is allowed for.
     * @param c the current connection
     * @return time to wait from current execution time until next execution.
     */
    private long computeMinMaxDelay(final Connection c) {
      // Example: min 30 s, max 300 s, offset 10 s gives 260000 ms; with 2000 ms latency, 260000 +
      // 4000 + 30000 reaches 300000, so the result is 0 and the connection is made now.
      long min_interval = c.getMinPollingIntervalSecs() * 1000L;
      long max_interval = c.getMaxPollingIntervalSecs() * 1000L;
      long range = max_interval - min_interval;
      long latency_delay = mTimeSync.getEstimatedLatency() * 2L;
      long delay = range - (long)(mUpstreamPollingOffset * 1000);
      if ((delay < 0) || (delay + latency_delay + min_interval) >= max_interval ) {
        delay = 0;
      }
      return delay;
    }
  }
}
