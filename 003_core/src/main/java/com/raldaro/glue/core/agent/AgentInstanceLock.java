package com.raldaro.glue.core.agent;

/**
 * This interface is used by AgentInstance to allow the GLUE wrapper to hold a lock until the
 * interface is told to release it.
 *
 */
public interface AgentInstanceLock
{
   /**
    * Releases the lock held through this interface.
    */
   public void unlock();
}
