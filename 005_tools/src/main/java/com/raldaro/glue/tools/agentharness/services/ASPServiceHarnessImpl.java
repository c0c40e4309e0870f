package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ASPCloneNotificationListener;
import com.raldaro.glue.api.services.ASPService;
import com.raldaro.glue.api.services.ASPService2;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.property.SecondaryASP;
import com.raldaro.glue.core.services.ASPServiceImpl;

/**
 * Test-harness version of the ASP service: clones go through the parent implementation, then
 * report success themselves.
 */
public class ASPServiceHarnessImpl extends ASPServiceImpl {
   private static final LogCategory CAT = LogCategory.getInstance(ASPServiceHarnessImpl.class);


   /**
    * Construct {@link ASPServiceHarnessImpl}.
    *
    * @param agentInstance the {@link AgentInstance} associated with the fgl-am
    */
   public ASPServiceHarnessImpl(final AgentInstance agentInstance) {
      super(agentInstance);
   }

   /**
    * Only logs the request; no clone is made.
    */
   @Deprecated
   public void cloneSecondaryASP(final String defName, final String newName) throws ASPService.ASPModificationException {
      CAT.log("cloneDeprecated", newName, defName);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public void cloneSecondaryASP(final String defName, final String newName, final ASPCloneNotificationListener listener) {
      // The parent starts the clone; the reset below then clears the in-progress flag and notifies
      // the listener.
      super.cloneSecondaryASP(defName, newName, listener);
      resetCloneStatus(defName, listener);
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @Deprecated
   public void cloneSecondaryASP(final String defName, final String newName, final ASPService2.CloneNotificationListener listener) {
      // Passes the ASPService2 listener straight to resetCloneStatus, which accepts
      // ASPCloneNotificationListener, so this listener type must be usable as one.
      super.cloneSecondaryASP(defName, newName, listener);
      resetCloneStatus(defName, listener);
   }

   /**
    * Resets the clone in progress indicator and informs listener of the completion.
    *
    * @param defName  Name of the ASP being cloned.
    * @param listener The listener passed to the cloneSecondaryASP method.
    */
   private void resetCloneStatus(final String defName, final ASPCloneNotificationListener listener) {
      // Assumes the ASP named defName exists, because a null result would fail on the next line.
      SecondaryASP clone = getAgentInstance().getProperties().getSecondaryASP(defName);
      // The listener is told only when the flag was still set, so a clone that the parent already
      // finished is not reported twice.
      if (clone.isCloneInProgress()) {
         clone.setIsCloneInProgress(false);
         listener.cloneSuccess();
      }
   }
}
