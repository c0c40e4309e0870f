package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.CredentialQueryResultCallback2;
import com.raldaro.glue.api.services.CredentialQueryResultSet;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This is the Future object to wait for a Credential Query to run.  The get() methods block
 * waiting for the result.
 * 
 */
public class CredentialQueryResult implements Future<CredentialQueryResultSet>,
                                              CredentialQueryResultCallback2 {

  
  /**
   * Only unexpected failures are logged; interrupts and timeouts that the waits absorb go through
   * ignoreException.
   */
  private static final LogCategory CAT =
      LogCategory.getInstance(CredentialQueryResult.class);
  
  private static final String DEFAULT_TIMEOUT_PROPERTY = 
      "com.raldaro.fglam.credential.query.timeout.seconds"; //$NON-NLS-1$
  
  /**
   * Read once when the class loads, so changing the system property later has no effect on this
   * value.
   */
  private static final long DEFAULT_TIMEOUT = getDefaultTimeoutSeconds();
  
  /** Indicate if the Query has completed */
  private final AtomicBoolean mIsDone = new AtomicBoolean(false);
  
  /** Lock to wait on */
  private final Lock mLockWaiter = new ReentrantLock(); 
      
  /** Signal channel for when the result arrives */
  private final Condition mWaitForResult = mLockWaiter.newCondition();
  
  /** Result set for the query if it matched credentials.  */
  private final AtomicReference<CredentialQueryResultSet> mResult = 
      new AtomicReference<CredentialQueryResultSet>();
  
  
  /**
   * Cancellation is not supported: the query keeps running and callers can only wait for
   * queryResult or time out.
   */
  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }

  /**
   * Becomes true only once queryResult has run, even if that result was null.
   */
  @Override
  public boolean isDone() {
    return mIsDone.get();
  }

  /**
   * Waits DEFAULT_TIMEOUT seconds (180 unless the property overrides it), because get() as
   * declared here cannot throw TimeoutException.
   */
  @Override
  public CredentialQueryResultSet get() throws InterruptedException {
    try {
      return get(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
    }
    catch (TimeoutException e) {
      // A timeout is passed back as an InterruptedException.
      CAT.ignoreException("We timed out in our blocking call. Wrap and rethrow as an InterruptedException", //$NON-NLS-1$
                          e);
      
      // The TimeoutException is kept as the cause so callers can still tell a timeout from a real
      // interrupt.
      InterruptedException ie = new InterruptedException();
      ie.initCause(e);
      throw ie;
    }
  }

  /**
   * Blocks until queryResult supplies a non-null result or the total timeout runs out. Interrupts
   * do not restart the clock.
   */
  @Override
  public CredentialQueryResultSet get(long timeout, TimeUnit unit) throws InterruptedException,
                                                                  TimeoutException {

    /* 
     * For the currently running agent, get the operation timeout and validate we can wait that long
     * for a query response.
     */
    AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
    if (agent != null) {
      long opsTimeout = unit.convert(agent.getOperationTimeout(),
                                     TimeUnit.SECONDS);

      // A timeout shorter than the agent's operation timeout is logged but still honoured.
      if (timeout < opsTimeout) {
        CAT.log("timeoutTooShort",  //$NON-NLS-1$
                new Object[]{agent.getFullName(),
                             Long.valueOf(opsTimeout),
                             Long.valueOf(timeout),
                             unit.toString()});
      }
    }
    
    /*
     * Attempt to lock and wait for the object to arrive.  If the currently running agent changes while
     * we are blocking waiting on a credential query result, throw an InterruptException to force the agent
     * onto the change.
     */
    mLockWaiter.lock();
    try {
      
      // Start the walk down to the real limit.
      long timeoutMs = TimeUnit.MILLISECONDS.convert(timeout, unit);
      // The deadline is fixed here, so each retry after an interrupt waits only for the time that
      // remains. For example, with 10 s total and an interrupt at 4 s, the next wait is about 6 s.
      long startTime = System.currentTimeMillis();
      long endTime = startTime + timeoutMs;
      
      // The loop condition protects against spurious wakeups. A null result passed to queryResult
      // never ends the wait, so that caller waits until it times out.
      while (mResult.get() == null) {
        try {

          /*
           * It is important to note that we always try to walk down total time.  Regardless of how
           * many times we are interrupted, we know we can only block for the caller supplied timeout value.
           * That means we are tracking the overall start, and exit times as well noting the remaining time.
           */
          if ((timeoutMs <= 0) || !mWaitForResult.await(timeoutMs, TimeUnit.MILLISECONDS)) {
            throw new TimeoutException("Timed out waiting for Credential Query Response");
          }
        }
        catch (InterruptedException e) {
          
          // Don't mask this if we were interrupted to change operations.  Just die.
          if (agent != null && agent.isStateChangePending()) {
            // Lets a pending agent state change break the wait. Any other interrupt is absorbed.
            throw e;
          }
          
          // Just ignore the interrupt an continue compute the rest of the time to wait
          timeoutMs = endTime - System.currentTimeMillis();
          CAT.ignoreException("Interrupted while waiting for a credential query to be returned", e); //$NON-NLS-1$
        }
      }
      
      return mResult.get();
    }
    finally {
      mLockWaiter.unlock();
    }
  }

  /**
   * The first result wins; later results are discarded. The lock is held while signalling so that
   * waiters cannot miss the signal.
   */
  @Override
  public void queryResult(CredentialQueryResultSet result) {
    mLockWaiter.lock();
    try {
      
      if (!mResult.compareAndSet(null, result)) {
        CAT.debug("Credential Query response value as already been set. Discarding subsequent query result set value."); //$NON-NLS-1$
      }
      
      mIsDone.set(true);
      
      // Signal everyone waiting for the result to continue going.
      mWaitForResult.signalAll();
    }
    finally {
      mLockWaiter.unlock();
    }
  }
  
  
  /**
   * Falls back to 180 seconds if the property is not a number. Zero or negative values are
   * accepted unchanged.
   */
  private static long getDefaultTimeoutSeconds() {
    
    long timeout = 180; // 3 Minutes
    
    try {
      timeout = Long.parseLong(System.getProperty(DEFAULT_TIMEOUT_PROPERTY,
                                                  String.valueOf(timeout)));
    }
    catch (NumberFormatException e) {
      CAT.ignoreException("Credential Query Timeout property value is not a number.", //$NON-NLS-1$
                          e);
    }
    
    return timeout;
  }

}
