/*
 * Keeps a list of agent state listeners and tells each of them, in the order they were added, when
 * an agent panel's state changes; one shared instance is created on the first call to getInstance.
 */
package com.raldaro.glue.tools.agentharness.ui.agent;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentInstancePanel;

import java.util.ArrayList;
import java.util.List;

public class AgentManager
{
   private static AgentManager instance;

   static public AgentManager getInstance()
   {
      // The instance is created lazily, and every later call returns that same object.
      if (null == instance)
         instance = new AgentManager();

      return instance;
   }

   private List<IAgentStateChangeListener> agentStateChangeListeners;

   public AgentManager()
   {
      agentStateChangeListeners = new ArrayList<IAgentStateChangeListener>();
   }

   public void addAgentStateChangeListener(IAgentStateChangeListener l)
   {
      // The contains check uses equals, so adding the same listener twice still leaves a single
      // entry that is notified once.
      if (!agentStateChangeListeners.contains(l))
         agentStateChangeListeners.add(l);
   }

   public void removeAgentStateChangeListener(IAgentStateChangeListener l)
   {
      agentStateChangeListeners.remove(l);
   }

   public void fireAgentStateChanged(AgentInstancePanel agent)
   {
      for (int i = 0; i < agentStateChangeListeners.size(); i++)
      {
         agentStateChangeListeners.get(i)
               .agentStateChanged(agent);
      }
   }

}
