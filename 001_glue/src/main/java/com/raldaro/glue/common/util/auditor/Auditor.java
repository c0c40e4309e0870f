/*
 * Fans each audit action out to the registered AuditListeners through the proxy of a concurrent
 * listener manager. Listeners are initialized before being added and removed before being shut
 * down. Core listeners, only an AuditLogTarget when requested, are also kept in their own set.
 * This lets shutdown detach and close them first, then shut down the remaining listeners through
 * the proxy and clear the manager.
 */
package com.raldaro.glue.common.util.auditor;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util15.ConcurrentListenerManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class Auditor
{
  private static final LogCategory CAT = LogCategory.getInstance(Auditor.class);

  private final ConcurrentListenerManager mAuditTargets = new ConcurrentListenerManager(AuditListener.class);

  private final Set<AuditListener> mCoreListeners = new HashSet(5);

  public Auditor(boolean initCoreListeners)
  {
    if (initCoreListeners) {
      this.mCoreListeners.add(new AuditLogTarget());
      for (AuditListener listener : this.mCoreListeners)
        addAuditListener(listener);
    }
  }

  public void auditMessage(String action, String properties)
  {
    ((AuditListener)this.mAuditTargets.getProxy()).recordAction(action, properties);
  }

  public void addAuditListener(AuditListener listener)
  {
    try {
      // If initialize throws, the listener is never added, so it receives no actions; the error is
      // logged and not rethrown.
      listener.initialize();
      this.mAuditTargets.addListener(listener);
    }
    catch (IOException e)
    {
      CAT.errorUnexpected("Failed to initialize Auditor: " + listener.getClass().getName(), e);
    }
  }

  public void removeAuditListener(AuditListener listener)
  {
    try {
      // Removing before shutdown stops new actions reaching a listener that is closing; a shutdown
      // failure is only logged.
      this.mAuditTargets.removeListener(listener);
      listener.shutdown();
    } catch (IOException e) {
      CAT.errorUnexpected("Failed to shutdown Auditor: " + listener.getClass().getName(), e);
    }
  }

  public void shutdown()
  {
    for (AuditListener listener : this.mCoreListeners)
      removeAuditListener(listener);
    try
    {
      ((AuditListener)this.mAuditTargets.getProxy()).shutdown();
    } catch (IOException e) {
      CAT.errorUnexpected("Failed to shutdown Auditors.", e);
    }
    this.mAuditTargets.clear();
  }
}
