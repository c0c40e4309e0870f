package com.raldaro.glue.core.services.threads;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.agent.BasicAgentInstance;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The default implementation of a thread group manager. Creates a root thread group for
 * each agent, then allows additional child groups to be added beneath the root. Deleting
 * a group deletes all groups associated with the agent.
 */
public class DefaultThreadGroupManager implements ThreadGroupManager
{
      private static final LogCategory CAT = LogCategory.getInstance(DefaultThreadGroupManager.class);
      /**
       * Root thread groups are keyed by agent id, and every access goes through synchronization on
       * this map.
       */
      private final HashMap<UUID, ThreadGroup> mRootGroups = new HashMap<UUID, ThreadGroup>();
      
      /** Creates a new instance of DefaultThreadGroupManager */
      public DefaultThreadGroupManager() {

      }
      
      public ThreadGroup getThreadGroup(BasicAgentInstance agent, String groupName)
      {
            ThreadGroup group;
            
            synchronized (mRootGroups)
            {
                  // Lookup the root group associated with the agent.
                  UUID agentId = agent.getId();
                  group = mRootGroups.get(agentId);
                  
                  if (group == null)
                  {
                        // No root group exists for the agent. Go ahead and create one.
                        String agentName = agent.getFullName();
                        String logSource = agent.getLogSource();
                        CAT.log("newRootGroup", new Object[0], logSource);
                        group = new ThreadGroup(agentName);
                        mRootGroups.put(agentId, group);
                  }
                  else
                  {
                        String logSource = agent.getLogSource();
                        CAT.log("foundRootGroup", new Object[0], logSource);
                  }
            }
            
            // A non-null name always creates a new child group under the root. Repeated calls with
            // the same name are not reused or looked up.
            if (groupName != null)
            {
                  // The caller has requested a child group. Go ahead and create one.
                  String logSource = agent.getLogSource();
                  CAT.log("newChildGroup", new Object[] {groupName}, logSource);
                  group = new ThreadGroup(group, groupName);
            }
            else
            {
                  // Otherwise use the root group.
                  String logSource = agent.getLogSource();
                  CAT.log("usingRootGroup", new Object[0], logSource);
            }
            
            return group;
      }
      
      /**
       * The agent is removed from the map before any cleanup starts, so a later getThreadGroup
       * call for this agent builds a new root.
       */
      public void deleteGroups(BasicAgentInstance agent) throws InterruptedException
      {
            ThreadGroup group;
            
            synchronized (mRootGroups)
            {
                  // Unregister the root group for this agent.
                  UUID agentId = agent.getId();
                  group = mRootGroups.remove(agentId);
            }
            
            if (group != null)
            {
                  // We've unregistered the group. No point in doing anything if the agent doesn't
                  // have a root group, right? Interrupt all threads and then destroy the groups.
                  String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
                  CAT.log("interruptingThreads", new Object[]{group}, logSource);
                  group.interrupt();
                  
                  // Just in case there's some fast-transient threads...
                  Thread[] threads = new Thread[100];
                  int returned = group.enumerate(threads, true);
                  Set<Thread> handled = new HashSet<Thread>();
                  
                  while (returned > 0)
                  {
                        cleanUpThreads(threads, returned);
                        handled.addAll(Arrays.asList(threads).subList(0, returned));
                        returned = group.enumerate(threads, true);
                        
                        // Threads that already had their chance and are still alive get no further passes.
                        if (handled.containsAll(Arrays.asList(threads).subList(0, returned)))
                        {
                              break;
                        }
                  }
                  
                  if (!group.isDestroyed())
                  {
                        try
                        {
                              CAT.log("destroyGroup", new Object[]{group}, logSource);
                              group.destroy();
                        }
                        catch (IllegalStateException ex)
                        {
                              // The group could not be destroyed. Make a note of it.
                              CAT.log("groupNotDestroyed", ex, logSource);
                        }
                  }
            }
      }
      
      /**
       * Each thread is given up to 500 ms to exit after the interrupt, and is stopped if it is
       * still alive after that.
       */
      private void cleanUpThreads(Thread[] threads, int count) throws InterruptedException
      {
            String logSource = ServiceInterfaceProxyHandler.getCurrentLogSource();
            CAT.log("cleaningUpThreads", new Object[]{Integer.valueOf(count)}, logSource);
            
            for (int i = 0; i < count; i++)
            {
                  Thread thread = threads[i];
                  
                  // Since we weren't able to kill it by interrupting it...
                  thread.join(500);
                  
                  if (thread.isAlive())
                  {
                        CAT.log("stoppingThread", new Object[]{thread}, logSource);
                        thread.stop();
                  }
            }
      }
}
