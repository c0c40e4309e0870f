// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the log targets of the process and hands every message to them. Until it is configured,
 * messages of level INFO and up go to the standard error stream.
 * <p>
 * The log configuration (see {@link Config} for the syntax) names its targets and their settings:
 * <pre>
 * targets = { "FILE", "CONSOLE" };
 * FILE.type = file;                  # file (rolling file) or console
 * FILE.threshold = DEBUG2;           # lowest level written (a LogLevel name); default DEBUG2
 * FILE.directory = "logs";           # relative to the folder above the config file's folder
 * FILE.prefix = "myapp";             # file name prefix; default: the application name
 * FILE.maxFileSize = 10485760;       # bytes; 0 for no limit
 * FILE.maxRolloverCount = 3;
 * FILE.maxSetCount = 3;
 * FILE.compressOnRollover = true;
 * CONSOLE.threshold = INFO;
 * debugLevel = 0;                    # the default debug level
 * debugLevel.com.example.pkg = 2;    # the debug level of a package, class or log source
 * </pre>
 * A configuration without targets gets one console target of threshold INFO.
 */
public class LogManager
{
    private static final LogManager INSTANCE = new LogManager();

    private static final int MAX_NESTING = 3;

    private final List<LogTarget> mTargets = new CopyOnWriteArrayList<LogTarget>();
    private final Map<String, LogTarget> mNamed = Collections.synchronizedMap(new LinkedHashMap<String, LogTarget>());
    private final ThreadLocal<int[]> mNesting = ThreadLocal.withInitial(() -> new int[1]);
    private final Object mHookLock = new Object();
    private Thread mShutdownHook;
    private volatile boolean mConfigured;

    protected LogManager()
    {
        mTargets.add(new ConsoleLogTarget(LogLevel.INFO));
        setAutomaticShutdown(true);
    }

    public static LogManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Replaces the targets by those of the configuration.
     *
     * @param appName the application name, the default file name prefix; may be null
     * @param config the log configuration; null for one console target
     */
    public void configure(String appName, Config config)
    {
        configure(appName, config, Collections.<LogTarget>emptyList());
    }

    /**
     * Replaces the targets by those of the configuration plus the given one.
     */
    public void configure(String appName, Config config, LogTarget extraTarget)
    {
        configure(appName, config, extraTarget == null ? Collections.<LogTarget>emptyList()
                                                       : Collections.singletonList(extraTarget));
    }

    /**
     * Replaces the targets by those of the configuration plus the given ones. The new targets are
     * opened; the old ones are closed.
     */
    public void configure(String appName, Config config, List<? extends LogTarget> extraTargets)
    {
        Map<String, LogTarget> named = new LinkedHashMap<String, LogTarget>();
        try
        {
            createTargets(appName, config, named);
        }
        catch (InvalidConfigException e)
        {
            ConsoleLogTarget.reportFailure(new ConsoleLogTarget(LogLevel.INFO), e);
            named.clear();
        }
        if (named.isEmpty())
        {
            ConsoleLogTarget console = new ConsoleLogTarget(LogLevel.INFO);
            console.setName("CONSOLE");
            named.put("CONSOLE", console);
        }
        List<LogTarget> targets = new ArrayList<LogTarget>(named.values());
        if (extraTargets != null)
        {
            for (LogTarget t : extraTargets)
            {
                if (t != null && !targets.contains(t))
                {
                    targets.add(t);
                    if (t.getName() != null && !named.containsKey(t.getName()))
                    {
                        named.put(t.getName(), t);
                    }
                }
            }
        }
        for (LogTarget t : targets)
        {
            try
            {
                t.open();
            }
            catch (IOException | RuntimeException e)
            {
                ConsoleLogTarget.reportFailure(t, e);
            }
        }
        List<LogTarget> old = new ArrayList<LogTarget>(mTargets);
        synchronized (mNamed)
        {
            mTargets.clear();
            mTargets.addAll(targets);
            mNamed.clear();
            mNamed.putAll(named);
        }
        for (LogTarget t : old)
        {
            if (!targets.contains(t))
            {
                closeQuietly(t);
            }
        }
        mConfigured = true;
    }

    private void createTargets(String appName, Config config, Map<String, LogTarget> named)
        throws InvalidConfigException
    {
        if (config == null)
        {
            return;
        }
        if (config.containsName("debugLevel"))
        {
            DebugLevel.setDefaultDebugLevel(config.getIntValue("debugLevel", 0));
        }
        for (String name : config.getNamesStartingWith("debugLevel."))
        {
            DebugLevel.addDebugLevel(name.substring("debugLevel.".length()), config.getIntValue(name, 0));
        }
        File base = baseDirectory(config);
        for (String targetName : config.getList("targets"))
        {
            String type = config.getStringValue(targetName + ".type", "FILE".equalsIgnoreCase(targetName) ? "file"
                                                                                                         : "console");
            String thresholdText = config.getStringValue(targetName + ".threshold");
            LogLevel threshold = LogLevel.forName(thresholdText);
            if (thresholdText != null && threshold == null)
            {
                throw new InvalidConfigException(config.getName() + ": " + targetName + ".threshold is no level: "
                                                 + thresholdText);
            }
            LogTarget target;
            if ("file".equalsIgnoreCase(type))
            {
                String prefix = config.getStringValue(targetName + ".prefix",
                                                      appName == null ? targetName.toLowerCase(Locale.ENGLISH) : appName);
                FormattedFileLogTarget file = new FormattedFileLogTarget(threshold == null ? LogLevel.DEBUG2 : threshold,
                                                                         new DefaultLogMessageFormatter(), prefix);
                File dir = new File(config.getStringValue(targetName + ".directory", "logs"));
                if (!dir.isAbsolute() && base != null)
                {
                    dir = new File(base, dir.getPath());
                }
                file.setDirectory(dir.getPath());
                file.setMaxFileSize(config.getLongValue(targetName + ".maxFileSize", 10L * 1024L * 1024L));
                file.setMaxRolloverCount(config.getIntValue(targetName + ".maxRolloverCount", 3));
                file.setMaxSetCount(config.getIntValue(targetName + ".maxSetCount", 3));
                file.setCompressOnRollover(config.getBooleanValue(targetName + ".compressOnRollover", true));
                target = file;
            }
            else if ("console".equalsIgnoreCase(type))
            {
                target = new ConsoleLogTarget(threshold == null ? LogLevel.INFO : threshold);
            }
            else
            {
                throw new InvalidConfigException(config.getName() + ": unknown type of target " + targetName + ": "
                                                 + type);
            }
            target.setName(targetName);
            named.put(targetName, target);
        }
    }

    /** The folder relative log directories start from: the one above the config file's folder. */
    private static File baseDirectory(Config config)
    {
        File file = config.getFile();
        if (file == null)
        {
            return null;
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && dir.getParentFile() != null)
        {
            dir = dir.getParentFile();
        }
        return dir;
    }

    /** @return true once {@link #configure} has run */
    public boolean isConfigured()
    {
        return mConfigured;
    }

    /** @return the target of that name, or null */
    public LogTarget getLogTarget(String name)
    {
        return mNamed.get(name);
    }

    /** @return the current targets */
    public List<LogTarget> getLogTargets()
    {
        return Collections.unmodifiableList(new ArrayList<LogTarget>(mTargets));
    }

    /** Adds a target next to the configured ones. */
    public void addLogTarget(LogTarget target)
    {
        if (target != null && !mTargets.contains(target))
        {
            mTargets.add(target);
        }
    }

    public void removeLogTarget(LogTarget target)
    {
        mTargets.remove(target);
    }

    /**
     * Hands a message to every target.
     */
    public void log(LogMessage message)
    {
        int[] nesting = mNesting.get();
        if (nesting[0] >= MAX_NESTING)
        {
            // a target that logs while logging: stop the recursion here
            return;
        }
        nesting[0]++;
        try
        {
            for (LogTarget t : mTargets)
            {
                t.log(message);
            }
        }
        finally
        {
            nesting[0]--;
        }
    }

    /** Writes out what every target buffers. */
    public void flush()
    {
        for (LogTarget t : mTargets)
        {
            try
            {
                t.flush();
            }
            catch (IOException | RuntimeException e)
            {
                ConsoleLogTarget.reportFailure(t, e);
            }
        }
    }

    /**
     * With automatic shutdown on (the default), the targets are flushed and closed when the JVM
     * exits.
     */
    public void setAutomaticShutdown(boolean automatic)
    {
        synchronized (mHookLock)
        {
            try
            {
                if (automatic && mShutdownHook == null)
                {
                    mShutdownHook = new Thread(this::shutdown, "LogManagerShutdown");
                    Runtime.getRuntime().addShutdownHook(mShutdownHook);
                }
                else if (!automatic && mShutdownHook != null)
                {
                    Runtime.getRuntime().removeShutdownHook(mShutdownHook);
                    mShutdownHook = null;
                }
            }
            catch (IllegalStateException e)
            {
                // the JVM is already shutting down
            }
        }
    }

    /**
     * Flushes and closes every target. Later messages go to the standard error stream when of level
     * INFO or up.
     */
    public void shutdown()
    {
        List<LogTarget> old = new ArrayList<LogTarget>(mTargets);
        synchronized (mNamed)
        {
            mTargets.clear();
            mTargets.add(new ConsoleLogTarget(LogLevel.INFO));
            mNamed.clear();
        }
        for (LogTarget t : old)
        {
            closeQuietly(t);
        }
    }

    private static void closeQuietly(LogTarget t)
    {
        try
        {
            t.close();
        }
        catch (IOException | RuntimeException e)
        {
            ConsoleLogTarget.reportFailure(t, e);
        }
    }
}
