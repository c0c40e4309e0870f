package com.raldaro.glue.core.jfogbank.process;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.api.services.LogService;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

/**
 * A class to handle the mechanics of getting a SPID agent launched.
 */
public class AgentLauncher
{
    private static final LogCategory CAT = LogCategory.getInstance(AgentLauncher.class);
    /**
     * The launcher binary name depends on the platform; on Windows it carries the .exe suffix.
     */
    private static final String FOG4_LAUNCHER = SysInfo.isWindows() ? "fog4_launcher.exe" : "fog4_launcher";

    private final LogService mLogService;
    private final LogService.Logger mLogger;

    private final Map<String, String> mEnvironment;

    private final String mLauncher;
    private final List<String> mCommands;

    private boolean mUseLauncher;

    /**
     * Creates and validates the launch parameters, but does not launch the agent.
     * Client code launches the process using a subsequent call to {@link #createProcess()}.
     * <p>
     * The FOG 4 launcher is taken from the {@code SPIDHOME/bin} directory.
     *
     * @param executablePath of the agent, relative to agentHome
     * @param spidHome the root directory of the SPID installation
     * @param agentHome the directory of the agent
     * @param launcher path to the launcher; if null execute the agent without the launcher. if an empty
     * string execute without the launcher, but don't log too much
     * @param arguments additional arguments we pass through to the FOG 4 agent unchanged. format "key=value"
     * @throws IOException
     */
    public AgentLauncher(LogService logger, String executablePath, String spidHome, String agentHome, String launcher, String[] arguments)
            throws IOException
    {
        mLogService = logger;
        mLogger = mLogService.getLogger(AgentLauncher.class);

        // Canonical paths make RAPSHOME, FGLHOME and SPIDHOME absolute and free of "..", so the
        // agent sees the same directories whatever its working directory. getCanonicalPath can
        // throw IOException, which the constructor passes on.
        String agentPath = new File(agentHome).getCanonicalPath();
        String spidPath = new File(spidHome).getCanonicalPath();
        // executablePath is joined onto the canonical agent directory, so it must be relative. For
        // example, agent home "/opt/a" and "bin/agent" give "/opt/a/bin/agent".
        String appName = agentPath + File.separator + executablePath;

        Map<String, String> environment = CollectionUtils.newHashMap();

        environment.put("RAPSARCH", ".");
        environment.put("FGLARCH", ".");
        
        environment.put("RAPSHOME", agentPath);
        environment.put("FGLHOME", agentPath);
        environment.put("SPIDHOME", spidPath);
        // Put our JVM under the environment variable that the agent looks at, so our agent
        // launches the same one we're currently using.
        environment.put("FGLAM_JAVA_HOME", System.getProperty("java.home"));
        // Debug variables are fixed at construction. Changing the log level later does not affect
        // agents started by this launcher.
        if (CAT.isDebugEnabled())
        {
            environment.put("QUEST_DEBUG", String.valueOf(CAT.getDebugLevel()));
            environment.put("DEBUG_QUEST_SECURE_LAUNCHER", "true"); 
        }

        // The environment is frozen here, so every createProcess call starts an agent with
        // identical variables.
        mEnvironment = Collections.unmodifiableMap(environment);

        // A null launcher skips validation and logs usingDefaultPermissions. An empty launcher
        // fails validation, so only noLauncher is logged, and only once. Both cases leave
        // mLauncher empty.
        if (launcher != null)
        {
            if (launcherIsValid(launcher))
            {
                mLogger.log("usingElevatedPermissions", new String[]{executablePath, launcher});
                mLauncher = launcher;
            }
            else
            {
                mLogger.log("cannotElevatePermissions", new String[]{executablePath});
                mLauncher = "";
            }
        }
        else
        {
            mLogger.log("usingDefaultPermissions", new String[]{executablePath});
            mLauncher = "";
        }

        // Use the launcher only if we have a valid path.
        mUseLauncher = mLauncher.length() > 0;
        // The SPID fog4 launcher and the agent path always lead the command. When an external
        // launcher is used, it is placed in front of them in createProcess.
        List<String> commands = CollectionUtils.newArrayList();
        commands.add(spidPath + File.separator + "bin" + File.separator + FOG4_LAUNCHER);
        commands.add(appName);
        // Arrays.asList on a null arguments array throws NullPointerException, so callers must
        // pass an empty array instead.
        commands.addAll(Arrays.asList(arguments));
        mCommands = Collections.unmodifiableList(commands);
    }

    private boolean launcherIsValid(@Nonnull String pathToLauncher)
    {
        // logOnce keeps repeated constructions with the same bad launcher from flooding the log.
        if (pathToLauncher.length() == 0)
        {
            mLogger.logOnce("noLauncher");
            return false;
        }

        NativeFile file = new NativeFile(pathToLauncher);

        if (!file.exists())
        {
            mLogger.logOnce("doesNotExist", new String[]{pathToLauncher});
            return false;
        }
        if (!file.isFile())
        {
            mLogger.logOnce("notAFile", new String[]{pathToLauncher});
            return false;
        }
        return true;
    }

    public AgentProcess createProcess() throws IOException
    {
        ProcessBuilder processBuilder = new ProcessBuilder();
        processBuilder.environment().putAll(mEnvironment);
        if (mUseLauncher)
        {
            // The launcher must come before mCommands, because it is the program that actually
            // runs and it receives the rest of the command line as its arguments.
            processBuilder.command().add(mLauncher);
        }
        processBuilder.command().addAll(mCommands);

        // Only report command line and optionally environment at debug level
        if (CAT.getDebugLevel() >= 1)
        {
            StringBuffer buffer = new StringBuffer();
            for (String command : processBuilder.command())
            {
                buffer.append("\"");
                buffer.append(command);
                buffer.append("\" ");
            }
            mLogger.debug("Agent command line:\n" + buffer.toString());
        }
        // Level 2 also dumps the whole inherited environment, not just the variables added here.
        if (CAT.getDebugLevel() >= 2)
        {
            StringBuffer buffer = new StringBuffer();
            for (Map.Entry<String, String> entry : processBuilder.environment().entrySet())
            {
                buffer.append(entry.getKey());
                buffer.append("=");
                buffer.append(entry.getValue());
                buffer.append("\n");
            }
            mLogger.debug("Agent environment:\n" + buffer.toString());
        }

        return new AgentProcess(mLogService, processBuilder.start());
    }

    public String getLauncher()
    {
        return mLauncher;
    }

    public boolean isUsingLauncher()
    {
        return mUseLauncher;
    }

    /**
     * Dynamically sets whether the launcher will or will not be used.
     * The next start of an agent will use the value currently set here.
     *
     * @param useLauncher
     */
    public void setUsingLauncher(boolean useLauncher)
    {
        // An empty launcher path can never be switched on. Without this check, an empty string
        // would be run as the command.
        mUseLauncher = useLauncher && mLauncher.length() > 0;
    }
}
