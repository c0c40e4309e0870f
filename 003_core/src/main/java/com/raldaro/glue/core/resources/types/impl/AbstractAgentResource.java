package com.raldaro.glue.core.resources.types.impl;

import com.raldaro.glue.common.util.WeakListenerManager;
import com.raldaro.glue.core.agent.AgentController;
import com.raldaro.glue.core.resources.UtilizationListener;
import com.raldaro.glue.core.resources.types.AgentResource;

import java.util.List;

/**
 * Purpose: Abstracted implementation of the AgentController interface. Implements name and listener methods for utilization
 */
public abstract class AbstractAgentResource implements AgentController
{
	/**
	 * Listeners are held through a weak listener manager, so registering does not by itself keep a
	 * listener alive; callers must keep their own reference.
	 */
	private final WeakListenerManager<UtilizationListener<AgentResource.AgentUtilization>> mListenerManager = new WeakListenerManager<UtilizationListener<AgentResource.AgentUtilization>>();

	/*
	 * Default implementation of name method
	 * @see com.raldaro.glue.core.agent.AgentController#getResourceName()
	 */
	@Override
	public String getResourceName()
	{
		// Every subclass shares this fixed name unless it overrides the method.
		return "Agent Resources";
	}
	
	/*
	 * Default listener registration
	 * @see com.raldaro.glue.core.resources.ResourceUtilizationAware#registerUtilizationListener(com.raldaro.glue.core.resources.UtilizationListener)
	 */
	@Override
	public void registerUtilizationListener(UtilizationListener<AgentResource.AgentUtilization> listener)
	{
		mListenerManager.addListener(listener);
	}
	
	/*
	 * Default listener unregistration
	 * @see com.raldaro.glue.core.resources.ResourceUtilizationAware#unregisterUtilizationListener(com.raldaro.glue.core.resources.UtilizationListener)
	 */
	@Override
	public void unregisterUtilizationListener(UtilizationListener<AgentResource.AgentUtilization> listener)
	{
		mListenerManager.removeListener(listener);
	}
	
	/**
	 * When subclasses experience an increase in agent usage they should notify this method which will see to it that all
	 * registered listeners are notified of the increase.
	 * @param groupType
	 */
	protected void notifyUtilizationIncrease(String groupType)
	{
		// getUtilization() is called once for each listener, so listeners can see different
		// snapshots if counts change partway through notification.
		List<UtilizationListener<AgentResource.AgentUtilization>> listeners = mListenerManager.getListeners();
		for (UtilizationListener<AgentResource.AgentUtilization> aListener : listeners)
		{
			// An exception thrown by one listener stops the loop, so any listeners after it are
			// not notified of this change.
			aListener.handleUtilizationIncrease(getUtilization(), groupType);
		}
	}
	
	/**
	 * When subclasses experience a decrease in agent usage they should notify this method which will see to it that all
	 * registered listeners are notified of the decrease.
	 * @param groupType
	 */
	protected void notifyUtilizationDecrease(String groupType)
	{
		// Decreases are reported through the same listener list as increases, so a listener
		// registered once receives both kinds of notification.
		List<UtilizationListener<AgentResource.AgentUtilization>> listeners = mListenerManager.getListeners();
		for (UtilizationListener<AgentResource.AgentUtilization> aListener : listeners)
		{
			aListener.handleUtilizationDecrease(getUtilization(), groupType);
		}
	}
}
