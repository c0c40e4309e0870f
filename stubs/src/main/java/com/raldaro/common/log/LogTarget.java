// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.io.IOException;

/**
 * A place log messages are written to. A message is written when its level is at least the
 * target's threshold and the target's filter, if any, allows it.
 */
public abstract class LogTarget
{
    /**
     * Decides which messages a target takes.
     */
    public interface Filter
    {
        /**
         * @param message the message
         * @return true to let the message through
         */
        boolean allow(LogMessage message);
    }

    private volatile LogLevel mThreshold;
    private volatile Filter mFilter;
    private volatile String mName;

    /**
     * A target that takes every level.
     */
    protected LogTarget()
    {
        this(LogLevel.DEBUG2);
    }

    protected LogTarget(LogLevel threshold)
    {
        mThreshold = (threshold == null) ? LogLevel.DEBUG2 : threshold;
    }

    public LogLevel getThreshold()
    {
        return mThreshold;
    }

    public void setFilter(Filter filter)
    {
        mFilter = filter;
    }

    /** @return the name the target is known by in the log manager, or null */
    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    /**
     * @return true when the message passes the threshold and the filter
     */
    public boolean isLoggable(LogMessage message)
    {
        if (message == null)
        {
            return false;
        }
        LogLevel level = message.getLevel();
        if (level != null && !level.isAtLeast(mThreshold))
        {
            return false;
        }
        Filter filter = mFilter;
        return filter == null || filter.allow(message);
    }

    /**
     * Writes the message when it passes the threshold and the filter. Write failures are reported on
     * the process's error stream; they never reach the caller.
     */
    public void log(LogMessage message)
    {
        if (!isLoggable(message))
        {
            return;
        }
        try
        {
            logImpl(message);
        }
        catch (IOException | RuntimeException e)
        {
            ConsoleLogTarget.reportFailure(this, e);
        }
    }

    /**
     * Writes a message that passed the threshold and the filter.
     */
    protected abstract void logImpl(LogMessage message) throws IOException;

    /** Prepares the target for writing. */
    public void open() throws IOException
    {
    }

    /** Writes out what is buffered. */
    public void flush() throws IOException
    {
    }

    /** Writes out what is buffered and releases the target's resources. */
    public void close() throws IOException
    {
    }
}
