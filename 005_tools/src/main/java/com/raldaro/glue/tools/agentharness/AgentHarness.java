package com.raldaro.glue.tools.agentharness;

import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.QuestHome;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.util.MBeanUtils;
import com.raldaro.glue.core.InitLogging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@SuppressWarnings("unused")
@FindbugsSuppressWarnings(
        value = "QSFT_MAIN_METHOD",
        justification = "Standalone apps get main methods")
public class AgentHarness
{
    private final static LogCategory CAT = LogCategory.getInstance(AgentHarness.class);
    /** The name of this application. */
    public static final String APPLICATION_NAME = "AgentHarness";

   /**
    * Set only once construction succeeds, so shutdown() can run before or after a failed start.
    */
   private static Controller sController = null;

    private static final String CMDLN_ARG_SHORT_GARFILE = "-g";
    private static final String CMDLN_ARG_LONG_GARFILE = "--gar-file";

    private static final String CMDLN_ARG_SHORT_AGENTFILE = "-a";
    private static final String CMDLN_ARG_LONG_AGENTFILE = "--agent-file";

    private static final String CMDLN_ARG_SHORT_CREDENTIALS = "-c";
    private static final String CMDLN_ARG_LONG_CREDENTIALS = "--credentials";

    private static final String CMDLN_ARG_SHORT_RESTOREAGENTSETTINGS = "-r";
    private static final String CMDLN_ARG_LONG_RESTOREAGENTSETTINGS = "--restore-agent-settings";

    private static final String CMDLN_ARG_SHORT_HELP = "-h";
    private static final String CMDLN_ARG_LONG_HELP = "--help";

    @FindbugsSuppressWarnings(
            value = {"DM_EXIT", "QSFT_FR"},
            justification = "Exits on invalid args")
    public static void main(String[] args) throws Exception
    {
        initLogging();

        logSystemInfo();
        logCommandLine(args);
        if (args.length == 0)
        {
            // With no arguments only usage is printed, and the process exits with status 1.
            logAndExit();
        }

        File gar = null;
        File xml = null;
        File crd = null;
        File agentsettings = null;

        // Each file option consumes the following argument via ++i. A trailing option with no
        // value is silently ignored, which later reads as a missing option.
        for (int i = 0; i < args.length; i++)
        {
            String arg = args[i];
            if (arg.equals(CMDLN_ARG_SHORT_GARFILE) || arg.equals(CMDLN_ARG_LONG_GARFILE))
            {
                if (i + 1 < args.length)
                    gar = validateFileArg(arg, args[++i]);
            }
            else if (arg.equals(CMDLN_ARG_SHORT_AGENTFILE) || arg.equals(CMDLN_ARG_LONG_AGENTFILE))
            {
                if (i + 1 < args.length)
                    xml = validateFileArg(arg, args[++i]);
            }
            else if (arg.equals(CMDLN_ARG_SHORT_CREDENTIALS) || arg
                    .equals(CMDLN_ARG_LONG_CREDENTIALS))
            {
                if (i + 1 < args.length)
                    crd = validateFileArg(arg, args[++i]);
            }
            else if (arg.equals(CMDLN_ARG_SHORT_RESTOREAGENTSETTINGS) || arg
                    .equals(CMDLN_ARG_LONG_RESTOREAGENTSETTINGS))
            {
                if (i + 1 < args.length)
                    agentsettings = validateFileArg(arg, args[++i]);
            }
            else if (arg.equals(CMDLN_ARG_SHORT_HELP) || arg.equals(CMDLN_ARG_LONG_HELP))
            {
                // Help wins even over options already parsed. The return is never reached because
                // logAndExit calls System.exit.
                logAndExit();
                return;
            }
            else
            {
                // Unknown arguments are logged and skipped rather than ending the run.
                CAT.log("unknownArg", arg);
            }
        }

        // validate args and initialize.
        if (gar == null)
        {
            // Logs args[0] whatever it holds; it need not be the missing option itself.
            CAT.log("missingGArg", args[0]);
            logAndExit();
            return;
        }

        if (xml == null)
        {
            // args[1] only exists with two or more arguments; a single argument that is not -g
            // gives an ArrayIndexOutOfBoundsException here.
            CAT.log("missingXArg", args[1]);
            logAndExit();
            return;
        }

        try
        {
            // Credentials and agent settings may still be null here; only the gar and agent files
            // are required.
            sController = new Controller(gar, xml, crd, agentsettings);
            MBeanUtils.registerMBean(APPLICATION_NAME, sController);
            sController.launchUI();
        } catch (Exception e)
        {
            CAT.errorUnexpected("Error running " + APPLICATION_NAME, e);
           // Any start failure, including MBean registration, ends the process with status 0 after
           // stopping the controller.
           shutdown();
        }
    }

    @SuppressWarnings("unused")
    @FindbugsSuppressWarnings(
            value = {"DM_EXIT", "QSFT_FR"},
            justification = "Need to exit somewhere")
    public static void shutdown()
    {
        if (sController != null)
            sController.shutdown();
        // Exit status is 0 even when reached from a start failure.
        System.exit(0);
    }

    @FindbugsSuppressWarnings(
            value = {"DM_EXIT", "QSFT_FR"},
            justification = "Prints usage and exits")
    private static void logAndExit()
    {
        printUsage();
        // Status 1 marks a usage error; nothing after a call to this runs.
        System.exit(1);
    }

    private static void logSystemInfo()
    {
        CAT.log("versionInfo", new String[]{"Agent Manager",
                "5.6.10", "5.6.10-201309231246-312109-302",
                SysInfo.getVerboseSysInfo()});
        CAT.config("systemProperties", System.getProperties());
        CAT.config("systemEnvironmentSettings", SysInfo.getEnvironmentMap());
    }

    private static File validateFileArg(String arg, String argValue) throws IOException
    {
        // Canonical form resolves relative paths and ".." so the logged path is absolute; this can
        // throw IOException, which main propagates.
        File file = new File(argValue).getCanonicalFile();
        // Rejects directories and missing paths alike.
        if (!file.isFile())
        {
            CAT.log("invalidFile", arg, file.getPath());
            logAndExit();
        }
        return file;
    }

    private static void logCommandLine(String[] args)
    {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < args.length; i++)
        {
            // One indented, numbered line per argument, e.g. "    0: -g".
            result.append("    ").append(i).append(": ").append(args[i]).append("\n");
        }
        CAT.log("commandLine", result.toString());
    }

    private static void printUsage()
    {
        CAT.log("usage");
    }

    /**
     * Initialize the logging subsystem.
     */
    private static void initLogging() throws FileNotFoundException, InvalidConfigException
    {
        // Both config files are looked up under the install's config directory; this runs first so
        // that all later log calls are configured.
        File logConfig = QuestHome.getInstallFile("config" + File.separator + "log.config");
        File chattyConfig = QuestHome.getInstallFile("config" + File.separator + "chatty.config");

        InitLogging.runtimeLoggingInit(APPLICATION_NAME, logConfig, chattyConfig);
    }
}
