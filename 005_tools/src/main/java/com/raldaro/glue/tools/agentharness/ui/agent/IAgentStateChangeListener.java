package com.raldaro.glue.tools.agentharness.ui.agent;

import com.raldaro.glue.tools.agentharness.ui.mainframe.AgentInstancePanel;

/**
 * Defines a listener interface for receiving notifications when an agent's UI state should change.
 * 
 */
public interface IAgentStateChangeListener
{
   /**
    * Receives the panel of the agent whose state changed.
    */
   void agentStateChanged(AgentInstancePanel agentPanel);
}
