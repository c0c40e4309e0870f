/*
 * Creates threads and executor services for whichever agent is current on the calling thread,
 * putting their threads in a ThreadGroup obtained from the ThreadGroupManager. Runnables and
 * submitted tasks are wrapped with AgentInteractionHandler proxies. Each executor is wrapped
 * twice: first in an ExecutorServiceWrapper or ScheduledExecutorServiceWrapper, then in a
 * ServiceInterfaceProxyHandler proxy. The short overloads pass a null group name, normal priority
 * and true for selfDestructionSupported.
 */
package com.raldaro.glue.core.services.threads;

import com.raldaro.glue.api.services.ExecutorFactoryService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentInteractionHandler;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

/** 
* The default implementation of an executor factory service.
*/
public class ExecutorFactoryServiceImpl implements ExecutorFactoryService
{
      /**
       * Supplies the thread group for every new thread or thread factory made by this instance.
       */
      private final ThreadGroupManager mGroupManager;
      
      /** Creates a new instance of ExecutorFactoryServiceImpl */
      public ExecutorFactoryServiceImpl(AgentInstance agent, ThreadGroupManager groupManager)
      {
            // The agent argument is not stored. Each method looks up the current agent from
            // ServiceInterfaceProxyHandler at the time it is called.
            mGroupManager = groupManager;
      }

      public Thread newThread(Runnable runnable)
      {
            // The runnable is proxied before the thread is built, so the thread runs it through
            // AgentInteractionHandler. No priority is set here.
            runnable = AgentInteractionHandler.createProxy(Runnable.class, runnable);
            AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
            // A null name asks for the agent's root group rather than a child group.
            ThreadGroup group = mGroupManager.getThreadGroup(agent, null);
            return new Thread(group, runnable);
      }

		public ExecutorService newFixedThreadPool(int nThreads) {
      		return newFixedThreadPool(nThreads, null, Thread.NORM_PRIORITY, true);
		}
      
		/**
		 * Every factory method below follows the same three steps: build a ThreadFactory for the
		 * group, let Executors create the pool, then wrap it so submitted tasks and returned
		 * futures are proxied.
		 */
		public ExecutorService newFixedThreadPool(int nThreads, String groupName, int threadPriority, boolean selfDestructionSupported) {
			final ThreadFactory threadFactory = newThreadFactory(groupName, threadPriority, selfDestructionSupported);
			ExecutorService executorService = Executors.newFixedThreadPool(nThreads, threadFactory);
			executorService = new ExecutorServiceWrapper(executorService);
			return ServiceInterfaceProxyHandler.createProxy(ExecutorService.class, executorService);
		}

		public ExecutorService newCachedThreadPool() {
      		return newCachedThreadPool(null, Thread.NORM_PRIORITY, true);
		}
      
		public ExecutorService newCachedThreadPool(String groupName, int threadPriority, boolean selfDestructionSupported) {
			final ThreadFactory threadFactory = newThreadFactory(groupName, threadPriority, selfDestructionSupported);
			ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);
			executorService = new ExecutorServiceWrapper(executorService);
			return ServiceInterfaceProxyHandler.createProxy(ExecutorService.class, executorService);
		}

		public ScheduledExecutorService newSingleThreadScheduledExecutor() {
      		return newSingleThreadScheduledExecutor(null, Thread.NORM_PRIORITY, true);
		}

		public ScheduledExecutorService newSingleThreadScheduledExecutor(String groupName, int threadPriority, boolean selfDestructionSupported) {
			final ThreadFactory threadFactory = newThreadFactory(groupName, threadPriority, selfDestructionSupported);
			ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor(threadFactory);
			scheduledExecutorService = new ScheduledExecutorServiceWrapper(scheduledExecutorService);
			return ServiceInterfaceProxyHandler.createProxy(ScheduledExecutorService.class, scheduledExecutorService);
		}

		public ScheduledExecutorService newScheduledThreadPool(int corePoolSize) {
      		return newScheduledThreadPool(corePoolSize, null, Thread.NORM_PRIORITY, true);
		}

		public ScheduledExecutorService newScheduledThreadPool(int corePoolSize, String groupName, int threadPriority, boolean selfDestructionSupported) {
			final ThreadFactory threadFactory = newThreadFactory(groupName, threadPriority, selfDestructionSupported);
			ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(corePoolSize, threadFactory);
			scheduledExecutorService = new ScheduledExecutorServiceWrapper(scheduledExecutorService);
			return ServiceInterfaceProxyHandler.createProxy(ScheduledExecutorService.class, scheduledExecutorService);
		}

      private ThreadFactory newThreadFactory(String groupName, int threadPriority, boolean selfDestructionSupported) {
            final AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
            // With DefaultThreadGroupManager a non-null groupName creates a new child group under
            // the agent's root group on each call, so two pools given the same name get separate
            // groups. A null name uses the root group.
            final ThreadGroup group = mGroupManager.getThreadGroup(agent, groupName);
            return new ThreadFactoryImpl(group, threadPriority, selfDestructionSupported);
      }
}
