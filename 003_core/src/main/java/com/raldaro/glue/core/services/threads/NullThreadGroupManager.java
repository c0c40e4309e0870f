package com.raldaro.glue.core.services.threads;

import com.raldaro.glue.core.agent.BasicAgentInstance;

/**
 * A thread group manager implementation that puts all agents in the current thread group.
 */

public class NullThreadGroupManager implements ThreadGroupManager
{
      /** Creates a new instance of NullThreadGroupManager */
      public NullThreadGroupManager() {
      }
      
      /**
       * The agent and the group name are ignored; every caller gets the calling thread's own
       * group.
       */
      public ThreadGroup getThreadGroup(BasicAgentInstance agent, String groupName)
      {
            final Thread current = Thread.currentThread();
            return current.getThreadGroup();
      }
      
      /**
       * Nothing is interrupted or destroyed here, because no groups were created.
       */
      public void deleteGroups(BasicAgentInstance agent)
      {
      }
}
