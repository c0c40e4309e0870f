package com.raldaro.glue.tools.wizards.newagent;

import com.raldaro.common.config.Config;
import com.raldaro.common.config.InvalidConfigException;
import com.raldaro.common.log.DefaultLogMessageFormatter;
import com.raldaro.common.log.FormattedFileLogTarget;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogLevel;
import com.raldaro.common.log.LogManager;
import com.raldaro.common.log.LogTarget;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.QuestHome;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.log.LogTargetProxy;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This is the main driver class for the new agent wizard
 */
public class Main {
  /**
   * Entry point of the new agent wizard. It sets up logging, loads plugins and exits with the
   * wizard's result.
   */
  private static final LogCategory CAT = LogCategory.getInstance(Main.class);

  // Application name used for the configuration and the log file
  private static final String APP_NAME = "agentwizard";

  // Sets up logging
  private static void initLogging() {
    LogManager logManager = LogManager.getInstance();
    // Relative path, resolved first under the state dir and then under the install dir.
    String logFilePath = "config" + File.separator + "tools.config";
    logManager.setAutomaticShutdown(true);

    // If the configuration file doesn't exist in the state directory, use the one in QUEST_HOME
    File configFile = new File(GlueHome.getDefaultStateDir(), logFilePath);
    if (!configFile.exists()) {
      configFile = QuestHome.getInstallFile(logFilePath);
    }

    // If the config is invalid or missing, the error is logged and the wizard goes on without
    // configured logging.
    try {
      Config logConfig = new Config(APP_NAME, configFile);
      logManager.configure("NewAgentWizard", logConfig,
                           getLogTarget(QuestHome.getInstallDir()));
      CAT.debug("LogManager configured");
    } catch (InvalidConfigException e) {
      CAT.errorUnexpected("The configuration file " + configFile + " is invalid: " + e, e);
    } catch (FileNotFoundException e) {
      CAT.errorUnexpected("The configuration file " + configFile + " was not found: " + e, e);
    }
  }

  // Creates the file log target in the "logs" directory below the specified output directory
  private static LogTarget getLogTarget(File outputDir) {
    LogTargetProxy proxy = LogTargetProxy.getInstance();

    // The file level follows this category's debug setting at call time, which comes before
    // configure() has applied the config.
    FormattedFileLogTarget flt =
      new FormattedFileLogTarget(CAT.isDebugEnabled() ? LogLevel.DEBUG : LogLevel.VERBOSE,
                                 new DefaultLogMessageFormatter(), APP_NAME);
    // Rolls at 10 MiB (10485760 bytes), keeping 3 rollovers and 3 sets, compressed.
    flt.setMaxFileSize(10L * 1024L * 1024L);
    flt.setMaxRolloverCount(3);
    flt.setMaxSetCount(3);
    flt.setCompressOnRollover(true);
    File dir = new File(outputDir, "logs");
    flt.setDirectory(dir.getAbsolutePath());
    // The file target is added to the shared proxy, and the proxy is what the log manager gets.
    proxy.addLogTarget(flt);
    return proxy;
  }

  /**
   * Run the wizard
   */
  @FindbugsSuppressWarnings(value={"QSFT_MAIN_METHOD", "QSFT_FORBIDDEN_REFERENCE"},
                            justification="Command line tool, main method and System.exit() allowed")
  public static void main(String[] args) throws Exception {
    // Logging must be initialized first so all future messages are displayed
    initLogging();

    Wizard wizard = new Wizard();
    try {
      wizard.loadPlugins();
    } catch (IOException e) {
      CAT.errorUnexpected("Could not load plugins for the new agent wizard", e);
      // Exit status 1 when plugin loading fails.
      System.exit(1);
    }
    // The exit status is the value of run(): 0 on success, 1 on cancel or a generation error.
    System.exit(wizard.run());
  }
}
