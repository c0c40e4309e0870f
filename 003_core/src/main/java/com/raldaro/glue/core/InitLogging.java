package com.raldaro.glue.core;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.log.LogTarget;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.glue.common.log.LogTargetProxy;
import com.raldaro.glue.core.util.CommonsLoggingToQuestBridge;
import com.raldaro.glue.core.util.JavaLoggingToQuestBridge;
import com.raldaro.glue.core.util.StdErrOutputStream;
import com.raldaro.glue.core.util.StdOutOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintStream;
import java.util.Arrays;

/**
 * Provides configuration of logging.
 */
public class InitLogging {

    private static PrintStream mOrigSystemOut;
    private static PrintStream mOrigSystemErr;

    /**
     * Init logging for the runtime.
     * @param logPrefix
     *            prefix for command.
     * @param logConfigFile
     *            log configuration file
     * @param chattyConfigFile
     *            chatty configuration file
     * @throws InvalidConfigException
     *            when log configuration is invalid
     * @throws FileNotFoundException
     *            when config file is not found
     */
    public static void runtimeLoggingInit(String logPrefix, File logConfigFile, File chattyConfigFile)
        throws InvalidConfigException, FileNotFoundException {
        // Runtime logging redirects stdout and stderr into the log system.
        init(logPrefix, logConfigFile, chattyConfigFile, true);
    }

    /**
     * Init logging for the installer.
     * @param logPrefix
     *            prefix for command.
     * @param logConfigFile
     *            log configuration file
     * @throws InvalidConfigException
     *            when log configuration is invalid
     * @throws FileNotFoundException
     *            when config file is not found
     */
    public static void installerLoggingInit(String logPrefix, File logConfigFile)
        throws InvalidConfigException, FileNotFoundException {
        // The installer uses the log config as the chatty config too and keeps the console streams
        // untouched.
        init(logPrefix, logConfigFile, logConfigFile, false);
    }

    /**
     * @param logPrefix
     *            prefix for command.
     * @param logConfigFile
     *            log configuration file
     * @param chattyConfigFile
     *            chatty configuration file
     * @param enableSysOutRedirect true if stdout and stderr should be trapped
     * @throws InvalidConfigException
     *            when log configuration is invalid
     * @throws FileNotFoundException
     *            when config file is not found
     */
    @FindbugsSuppressWarnings(value = "QSFT_FORBIDDEN_REFERENCE",
            justification = "Save System out/err for later use/restoration")
    private static void init(String logPrefix, File logConfigFile, File chattyConfigFile, boolean enableSysOutRedirect)
        throws InvalidConfigException, FileNotFoundException {
        Config logConfig = new Config(logPrefix, logConfigFile);
        Config chattyConfig = new Config(logPrefix, chattyConfigFile);

        // initialize with the log configuration and the proxy target.
        LogTargetProxy proxy = LogTargetProxy.getInstance();
        // The proxy target is passed to configure explicitly and is the only target left
        // unfiltered below.
        LogManager.getInstance().configure(logPrefix, logConfig, Arrays.asList(proxy));
        CoreLogFilter coreLogFilter = new CoreLogFilter();
        // Every other target gets the core filter, dropping agent and SecurityAudit entries from
        // them.
        for (Object target : LogManager.getInstance().getLogTargets()) {
            // We're trying to filter the other log targets here, so do not filter the proxy target
            if (target != proxy) {
                ((LogTarget)target).setFilter(coreLogFilter);
            }
        }
        // on shutdown, do not automatically flush/close (otherwise we finalize
        // logging before all shutdown logging is done).
        LogManager.getInstance().setAutomaticShutdown(false);

        // Prepare java.util.logging to send to Quest logging.
        JavaLoggingToQuestBridge.registerBridge();
        // Prepare common-logging to send to Quest logging.
        CommonsLoggingToQuestBridge.registerBridge(chattyConfig);

        // Redirect stderr and stdout?
        if (enableSysOutRedirect) {
            // Originals are saved before redirection; once replaced, System.out and System.err no
            // longer reach the console.
            mOrigSystemOut = System.out;
            mOrigSystemErr = System.err;

            // Redirect stderr
            System.setErr(new PrintStream(new StdErrOutputStream(), true));

            // Redirect stdout
            System.setOut(new PrintStream(new StdOutOutputStream(), true));
        }
    }

}
