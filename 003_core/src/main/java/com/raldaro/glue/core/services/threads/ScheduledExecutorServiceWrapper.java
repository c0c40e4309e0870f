package com.raldaro.glue.core.services.threads;

import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Adds the ScheduledExecutorService methods to ExecutorServiceWrapper under the same rule.
 * Scheduled commands and callables are wrapped with AgentInteractionHandler proxies, and each
 * returned ScheduledFuture is wrapped with a ServiceInterfaceProxyHandler proxy. All other calls
 * go to the superclass, which holds the same executor.
 */
public class ScheduledExecutorServiceWrapper extends ExecutorServiceWrapper
		implements ScheduledExecutorService {

	/**
	 * The same object passed to super, kept here with its scheduling type because the superclass
	 * field is private and typed only as ExecutorService.
	 */
	private final ScheduledExecutorService mWrapped;

	public ScheduledExecutorServiceWrapper(ScheduledExecutorService wrapped) {
		super(wrapped);
		mWrapped = wrapped;
	}

	@Override
	public ScheduledFuture<?> schedule(Runnable command, long delay,
			TimeUnit unit) {
		command = AgentInteractionHandler.createProxy(Runnable.class, command);
    	final ScheduledFuture<?> future = mWrapped.schedule(command, delay, unit);
    	return ServiceInterfaceProxyHandler.createProxy(ScheduledFuture.class, future);
	}

	@Override
	public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay,
			TimeUnit unit) {
		callable = AgentInteractionHandler.createProxy(Callable.class, callable);
    	final ScheduledFuture<V> future = mWrapped.schedule(callable, delay, unit);
    	return ServiceInterfaceProxyHandler.createProxy(ScheduledFuture.class, future);
	}

	@Override
	public ScheduledFuture<?> scheduleAtFixedRate(Runnable command,
			long initialDelay, long period, TimeUnit unit) {
		command = AgentInteractionHandler.createProxy(Runnable.class, command);
    	// One proxy is made per call, and that same proxy instance runs on every period.
    	final ScheduledFuture<?> future = mWrapped.scheduleAtFixedRate(command, initialDelay, period, unit);
    	return ServiceInterfaceProxyHandler.createProxy(ScheduledFuture.class, future);
	}

	@Override
	public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
			long initialDelay, long delay, TimeUnit unit) {
		command = AgentInteractionHandler.createProxy(Runnable.class, command);
    	final ScheduledFuture<?> future = mWrapped.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    	return ServiceInterfaceProxyHandler.createProxy(ScheduledFuture.class, future);
	}

}
