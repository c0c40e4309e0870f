package com.raldaro.glue.core.services.threads;

import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Decorates an ExecutorService so that each task handed to it is first wrapped by
 * AgentInteractionHandler.createProxy. Each Future or leftover Runnable handed back is wrapped by
 * ServiceInterfaceProxyHandler.createProxy. Lifecycle calls such as shutdown and awaitTermination
 * pass straight through to the wrapped executor. The private helpers wrap collections element by
 * element into new lists.
 */
public class ExecutorServiceWrapper implements ExecutorService {

	private final ExecutorService mWrapped;

	public ExecutorServiceWrapper(ExecutorService wrapped) {
		mWrapped = wrapped;
	}

	@Override
	public void shutdown() {
		mWrapped.shutdown();
	}

	@Override
	public List<Runnable> shutdownNow() {
		// Tasks that never started come back as a new list of proxies, in the same order and of
		// the same size.
		final List<Runnable> runnables = mWrapped.shutdownNow();
		return wrapRunnables(runnables);
	}

	@Override
	public boolean isShutdown() {
		return mWrapped.isShutdown();
	}

	@Override
	public boolean isTerminated() {
		return mWrapped.isTerminated();
	}

	@Override
	public boolean awaitTermination(long timeout, TimeUnit unit)
			throws InterruptedException {
		return mWrapped.awaitTermination(timeout, unit);
	}

	@Override
	public <T> Future<T> submit(Callable<T> task) {
		// The proxy is submitted in place of the caller's task, so the executor runs the proxy,
		// and the returned Future is proxied as well.
		task = AgentInteractionHandler.createProxy(Callable.class, task);
    	final Future<T> future = mWrapped.submit(task);
    	return ServiceInterfaceProxyHandler.createProxy(Future.class, future);
	}

	@Override
	public <T> Future<T> submit(Runnable task, T result) {
		task = AgentInteractionHandler.createProxy(Runnable.class, task);
    	final Future<T> future = mWrapped.submit(task, result);
    	return ServiceInterfaceProxyHandler.createProxy(Future.class, future);
	}

	@Override
	public Future<?> submit(Runnable task) {
		task = AgentInteractionHandler.createProxy(Runnable.class, task);
    	final Future<?> future = mWrapped.submit(task);
    	return ServiceInterfaceProxyHandler.createProxy(Future.class, future);
	}

	@Override
	public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
			throws InterruptedException {
		tasks = wrapCallables(tasks);
		final List<Future<T>> futures = mWrapped.invokeAll(tasks);
		return wrapFutures(futures);
	}

	@Override
	public <T> List<Future<T>> invokeAll(
			Collection<? extends Callable<T>> tasks, long timeout,
			TimeUnit unit) throws InterruptedException {
		tasks = wrapCallables(tasks);
		final List<Future<T>> futures = mWrapped.invokeAll(tasks, timeout, unit);
		return wrapFutures(futures);
	}

	@Override
	public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
			throws InterruptedException, ExecutionException {
		// invokeAny returns a plain result value, so only the tasks are proxied here.
		tasks = wrapCallables(tasks);
		return mWrapped.invokeAny(tasks);
	}

	@Override
	public <T> T invokeAny(Collection<? extends Callable<T>> tasks,
			long timeout, TimeUnit unit) throws InterruptedException,
			ExecutionException, TimeoutException {
		tasks = wrapCallables(tasks);
		return mWrapped.invokeAny(tasks, timeout, unit);
	}

	@Override
	public void execute(Runnable command) {
		// Routed through submit so the command gets the same proxying. The Future is discarded, so
		// an exception from the command is held in that Future rather than thrown on the pool
		// thread.
		submit(command);
	}

	private static <T> Collection<? extends Callable<T>> wrapCallables(Collection<? extends Callable<T>> objects) {
		// Builds a new list sized to the input in iteration order. invokeAll returns futures in
		// that same order, so they still match the caller's tasks.
		final ArrayList<Callable<T>> proxies = new ArrayList<Callable<T>>(objects.size());
		for (Callable<T> object : objects) {
			final Callable<T> proxy = AgentInteractionHandler.createProxy(Callable.class, object);
			proxies.add(proxy);
		}
		return proxies;
	}

	private static <T> List<Future<T>> wrapFutures(List<Future<T>> futures) {
		// Keeps the order of the futures list, so each proxied Future still lines up with its
		// task.
		final ArrayList<Future<T>> proxies = new ArrayList<Future<T>>(futures.size());
		for (Future<T> future : futures) {
			final Future<T> proxy = ServiceInterfaceProxyHandler.createProxy(Future.class, future);
			proxies.add(proxy);
		}

		return proxies;
	}

	private static List<Runnable> wrapRunnables(List<Runnable> futures) {
		final ArrayList<Runnable> proxies = new ArrayList<Runnable>(futures.size());
		for (Runnable future : futures) {
			final Runnable proxy = ServiceInterfaceProxyHandler.createProxy(Runnable.class, future);
			proxies.add(proxy);
		}
		return proxies;
	}

}
