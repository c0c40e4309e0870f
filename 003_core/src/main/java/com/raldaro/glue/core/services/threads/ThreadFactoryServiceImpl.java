/*
 * Creates thread factories for the agent bound to the calling thread. Each factory puts its
 * threads in the group the group manager picks for that agent and bundle name, and gives them the
 * agent's class loader as context loader when there is a current agent. Each factory is returned
 * wrapped in a service proxy. The no-argument forms and newThread fall back to normal priority,
 * daemon threads and no bundle name.
 */
package com.raldaro.glue.core.services.threads;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.api.services.ThreadFactoryService;
import com.raldaro.glue.core.agent.AgentInstance;
import com.raldaro.glue.core.agent.AgentPackage;
import com.raldaro.glue.core.services.ServiceInterfaceProxyHandler;

import java.net.MalformedURLException;
import java.util.concurrent.ThreadFactory;

public class ThreadFactoryServiceImpl implements ThreadFactoryService
    {
    private static final LogCategory CAT = LogCategory.getInstance(ThreadFactoryServiceImpl.class);

    private final ThreadGroupManager mThreadGroups;

    public ThreadFactoryServiceImpl(final AgentInstance agent, final ThreadGroupManager threadGroups)
        {
        mThreadGroups = threadGroups;
        }

    public ThreadFactory createFactory()
        {
        return createFactory(null, Thread.NORM_PRIORITY, true);
        }

    @Override
    public ThreadFactory createFactory(final String bundleName)
        {
        return createFactory(bundleName, Thread.NORM_PRIORITY, true);
        }

    @Override
    public ThreadFactory createFactory(final String bundleName, final int priority, final boolean daemon)
        {
        final AgentInstance agent = ServiceInterfaceProxyHandler.getCurrentAgent();
        // Starting value is the caller's own context loader, which is kept when there is no
        // current agent or when the agent loader lookup throws.
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        try
            {
            if (agent != null)
                {
                final AgentPackage agentPackage = agent.getAgentPackage();
                contextClassLoader = agentPackage.getAgentClassLoader();
                }
            } catch (MalformedURLException e)
            {
            // This is really bad.  If we get here the URL's MUST have already been successfully mapped at least once which
            // is required to get here in the code path
            final String sourceAgentId = ServiceInterfaceProxyHandler.getCurrentLogSource();
            // The error is only logged; the factory is still built, with the caller's context
            // loader.
            CAT.errorUnexpected("the agent classloader should have already been successfully resolved", e,
                    sourceAgentId);
            }

        final ThreadGroup group = mThreadGroups.getThreadGroup(agent, bundleName);
        // Building the factory also sets the group's maximum priority to this priority, which caps
        // every thread in that shared group.
        final ThreadFactory factory = new ThreadFactoryImpl(group, priority, daemon, contextClassLoader);
        return ServiceInterfaceProxyHandler.createProxy(ThreadFactory.class, factory);
        }

    public Thread newThread(final Runnable r)
        {
        // Each call builds a new factory with a new factory id, so every thread made here is the
        // first of its factory and is named like group[7]-0.
        final ThreadFactory factory = this.createFactory();
        return factory.newThread(r);
        }
    }
