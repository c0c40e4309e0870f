package com.raldaro.glue.common.log;

import com.raldaro.common.log.LogMessage;
import com.raldaro.common.log.LogTarget;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A single log target, given to the log manager once, that passes every message on to the targets
 * added to it at run time (agent log files, the audit log, a UI log). Each added target applies
 * its own threshold and filter.
 */
public final class LogTargetProxy extends LogTarget
{
    /**
     * Created eagerly, so the log manager can be given this one target before any other target
     * exists.
     */
    private static final LogTargetProxy INSTANCE = new LogTargetProxy();

    /**
     * The targets messages are passed on to.
     */
    private final List<LogTarget> mTargets = new CopyOnWriteArrayList<LogTarget>();

    private LogTargetProxy()
    {
        setName("PROXY");
    }

    /**
     * @return the process-wide proxy
     */
    public static LogTargetProxy getInstance()
    {
        return INSTANCE;
    }

    /**
     * Adds a target that will receive the messages passed to this proxy.
     */
    public void addLogTarget(LogTarget target)
    {
        // The contains check stops a target from being added twice, which would make it receive
        // every message twice.
        if (target != null && !mTargets.contains(target))
        {
            mTargets.add(target);
        }
    }

    /**
     * Removes a target added with {@link #addLogTarget(LogTarget)}.
     */
    public void removeLogTarget(LogTarget target)
    {
        mTargets.remove(target);
    }

    @Override
    protected void logImpl(LogMessage message) throws IOException
    {
        // Iteration runs over a snapshot, so targets can be added or removed while a message goes
        // out. A target that throws stops delivery to the targets after it.
        for (LogTarget target : mTargets)
        {
            target.log(message);
        }
    }

    @Override
    public void flush() throws IOException
    {
        for (LogTarget target : mTargets)
        {
            target.flush();
        }
    }
}
