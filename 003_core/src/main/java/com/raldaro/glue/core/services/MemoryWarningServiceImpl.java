/*
 * Connects the agent-facing memory warning API to the MemoryWarningSystem singleton, which is
 * shared by the whole process. Each agent listener is wrapped in a ListenerBridge that implements
 * the core MemoryPoolListener and also carries the agent instance. When the core system calls
 * back, the bridge turns the core usage and recovery objects into API implementations wrapped in
 * proxies, then forwards them to the agent's listener. Unregistering builds a new bridge for the
 * same listener and agent instance and hands that to the core system to remove.
 */
package com.raldaro.glue.core.services;

import com.raldaro.glue.api.services.MemoryPoolUsageInfo;
import com.raldaro.glue.api.services.MemoryUsageRecoverySettings;
import com.raldaro.glue.api.services.MemoryWarningService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.performance.MemoryPoolListener;
import com.raldaro.glue.core.performance.MemoryRecoverySettings;
import com.raldaro.glue.core.performance.MemoryUsageInfo;
import com.raldaro.glue.core.performance.MemoryWarningSystem;
import com.raldaro.glue.core.services.performance.MemoryPoolUsageInfoImpl;
import com.raldaro.glue.core.services.performance.MemoryUsageRecoverySettingsImpl;

import java.util.List;

/**
 * @see MemoryWarningService
 */
public class MemoryWarningServiceImpl extends AbstractServiceImpl implements MemoryWarningService
{
	/**
	 * Creates a new {@code MemoryWarningServiceImpl}.
	 *
	 * @param agentInstance the agentInstance for which this memory warning service instance has
	 * been created.
	 */
	public MemoryWarningServiceImpl(AgentInstance agentInstance)
	{
		super(agentInstance);
	}

	/**
	 * {@inheritDoc}
	 */
	public List<String> getMemoryPoolNames()
	{
		return MemoryWarningSystem.getInstance().getAvailableMemoryPoolNames();
	}

	/**
	 * {@inheritDoc}
	 */
	public void registerListener(Listener l, double threshold)
	{
		// The singleton's overloads take their arguments in different orders: here (bridge,
		// threshold), and in the per-pool version (bridge, poolName, threshold).
		MemoryWarningSystem.getInstance().addListener(new ListenerBridge(l, getAgentInstance()), threshold);
	}

	/**
	 * {@inheritDoc}
	 */
	public void registerListener(Listener l, double threshold, String poolName)
	{
		MemoryWarningSystem.getInstance().addListener(new ListenerBridge(l, getAgentInstance()), poolName, threshold);
	}

	/**
	 * {@inheritDoc}
	 */
	public void unregisterListener(Listener l)
	{
		// Removal is matched against the registered bridge using a fresh bridge, so it depends on
		// how the bridge type defines equality.
		MemoryWarningSystem.getInstance().removeListener(new ListenerBridge(l, getAgentInstance()));
	}

	/**
	 * {@inheritDoc}
	 */
	public void unregisterListener(Listener l, String poolName)
	{
		MemoryWarningSystem.getInstance().removeListener(new ListenerBridge(l, getAgentInstance()), poolName);
	}

	/**
	 * Translates JIC-specific classes into Agent-specific ones proxied with the
	 * proper AgentInstance
	 */
	private static final class ListenerBridge extends AbstractListenerBridge<Listener> implements MemoryPoolListener
	{
		/**
		 * Constructs a proxied listener pass-through bridge to the given agent instance.
		 *
		 * @param listener to proxy calls to
		 * @param instance to proxy calls for
		 */
		private ListenerBridge(Listener listener, AgentInstance instance)
		{
			// The listener interface class and the agent instance go to the base bridge, which
			// hands the wrapped listener back through getProxiedListener.
			super(listener, Listener.class, instance);
		}

		/** {@inheritDoc} */
		@Override
		public void memoryUsageLow(MemoryUsageInfo usageInfo, MemoryRecoverySettings recoverySettings)
		{
			// Both arguments are converted before the agent's listener is called, so the listener
			// never sees the core types.
			MemoryPoolUsageInfo proxiedUsageInfo = getProxiedUsageInfo(usageInfo);
			MemoryUsageRecoverySettings proxiedUsageRecovery = getProxiedUsageRecovery(recoverySettings);
			getProxiedListener().memoryUsageLow(proxiedUsageInfo, proxiedUsageRecovery);
		}

		/** {@inheritDoc} */
		@Override
		public void memoryUsageRecovered(MemoryUsageInfo usageInfo)
		{
			MemoryPoolUsageInfo proxiedUsageInfo = getProxiedUsageInfo(usageInfo);
			getProxiedListener().memoryUsageRecovered(proxiedUsageInfo);
		}

		/** {@inheritDoc} */
		@Override
		public void memoryUsageNotRecovered(MemoryUsageInfo usageInfo)
		{
			MemoryPoolUsageInfo proxiedUsageInfo = getProxiedUsageInfo(usageInfo);
			getProxiedListener().memoryUsageNotRecovered(proxiedUsageInfo);
		}

		/**
		 * A new wrapper and proxy are made on every callback; none is reused between
		 * notifications.
		 */
		private MemoryPoolUsageInfo getProxiedUsageInfo(MemoryUsageInfo usageInfo)
		{
			// This two-argument createProxy takes no agent instance, while MasterServiceFactory
			// uses the three-argument form that does.
			return ServiceInterfaceProxyHandler.createProxy(MemoryPoolUsageInfo.class,
					new MemoryPoolUsageInfoImpl(usageInfo));
		}

		private MemoryUsageRecoverySettings getProxiedUsageRecovery(MemoryRecoverySettings recoverySettings)
		{
			return ServiceInterfaceProxyHandler.createProxy(MemoryUsageRecoverySettings.class,
					new MemoryUsageRecoverySettingsImpl(recoverySettings));
		}
	}
}
