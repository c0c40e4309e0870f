/*
 * Looks up an agent's thread group by name and deletes an agent's groups; deletion may block and
 * be interrupted.
 */
package com.raldaro.glue.core.services.threads;

import com.raldaro.glue.core.agent.BasicAgentInstance;

public interface ThreadGroupManager
    {
    public ThreadGroup getThreadGroup(final BasicAgentInstance agent,
            final String name);

    public void deleteGroups(final BasicAgentInstance agent) throws InterruptedException;
    }
