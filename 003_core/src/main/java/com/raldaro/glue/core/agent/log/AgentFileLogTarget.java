/*
 * Builds a rolling file log target for one agent that writes only messages whose source is the
 * agent's name or that name with "-agent" appended. The threshold and rollover limits are copied
 * from the log manager's registered "FILE" target when one exists, with fixed fallbacks otherwise.
 * Every instance writes through one shared worker factory backed by a cached thread pool.
 */
package com.raldaro.glue.core.agent.log;

import com.raldaro.common.log.DefaultLogMessageFormatter;
import com.raldaro.common.log.FileLogTarget;
import com.raldaro.common.log.FormattedFileLogTarget;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.log.LogTarget;
import com.raldaro.common.log15.PooledWorkerFactory;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;

import java.util.ArrayList;
import java.util.concurrent.Executors;

public class AgentFileLogTarget extends FormattedFileLogTarget
{
    private static final LogCategory CAT = LogCategory.getInstance(AgentFileLogTarget.class);

    /**
     * Static, so all agent log targets share one pool of logging threads instead of each creating
     * its own.
     */
    private static final PooledWorkerFactory FACTORY = new PooledWorkerFactory(Executors.newCachedThreadPool(
        new MainThreadGroupPoolThreadFactory("AgentLogging")));

    private final ArrayList<String>		mSources							= new ArrayList<>();
    private final String				mName;
    private final String				mFilenamePrefix;

    public AgentFileLogTarget(String source, String logDir, String filenamePrefix)
    {
        // The threshold comes from a static helper because instance methods cannot be called
        // before the superclass constructor runs.
        super(getLogThreshold(), new DefaultLogMessageFormatter(), filenamePrefix, FACTORY);

        mName = source;
        mFilenamePrefix = filenamePrefix;

        // For source "pump1" the filter admits "pump1" and "pump1-agent". A null source leaves the
        // list empty, and the filter then admits every message.
        if (source != null)
        {
            mSources.add(source);
            mSources.add(new StringBuilder().append(source).append("-agent").toString());
        }

        LogTarget.Filter f = new LogTarget.Filter()
        {
            public boolean allow(LogMessage message)
            {
                return (AgentFileLogTarget.this.mSources.isEmpty())
                    || (AgentFileLogTarget.this.mSources.contains(message.getSource()));
            }
        };
        setFilter(f);

        setDirectory(logDir);

        FileLogTarget template = getTemplate();
        // Copy the four rollover settings from the "FILE" target so agent logs rotate like the
        // main log.
        if (template != null)
        {
            setMaxFileSize(template.getMaxFileSize());
            setMaxRolloverCount(template.getMaxRolloverCount());
            setMaxSetCount(template.getMaxSetCount());
            setCompressOnRollover(template.isCompressOnRollover());
        }
        else
        {
            CAT.log("usingHardcodedDefaults");

            setMaxFileSize(10485760L);
            setMaxRolloverCount(3);
            setMaxSetCount(3);
            setCompressOnRollover(true);
        }
    }

    public String getName()
    {
        return mName;
    }

    private static LogLevel getLogThreshold()
    {
        FileLogTarget template = getTemplate();
        if (template != null)
            return template.getThreshold();
        return CAT.isDebugEnabled() ? LogLevel.DEBUG : LogLevel.VERBOSE;
    }

    private static FileLogTarget getTemplate()
    {
        return (FileLogTarget)LogManager.getInstance().getLogTarget("FILE");
    }
}
