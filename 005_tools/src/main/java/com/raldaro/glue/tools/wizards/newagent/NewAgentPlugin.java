package com.raldaro.glue.tools.wizards.newagent;

import com.raldaro.glue.core.ui.WizardStepContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

/**
 * This interface defines the basic methods needed for each plugin. The plugins are very basic and
 * only have the ability to get input from the console or to make changes to the file system that
 * change the resulting agent project.
 *
 */
public interface NewAgentPlugin {
  /**
   * Returns the name of this plugin. Recommendations are to return a single word, e.g., "home"
   *
   * @return the name of this plugin.
   */
  public String getName();

  /**
   * Returns true if this plugin wants the wizard to call getInputFromConsole()
   *
   * @return true if this plugin requires user input
   */
  public boolean requiresInput();

  /**
   * Asks for, and stores, input from the user
   *
   * @param info Information about the agent being created, always non-null
   * @param in The input stream to use
   * @param out The output stream to use
   * @return true to continue with the wizard, false to abort the wizard
   * @throws IOException
   */
  public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException;

  /**
   * Called by the wizard when the agent is written to disk.
   *
   * @param info
   *          Information about the agent being created. It may, or may not, include state stored by
   *          getInputFromConsole
   *
   * @param context
   *          Context for this steps summary item. This can be used to present information about the
   *          step to the user at the end of the wizard.
   */
  public void finish(AgentInfo info, WizardStepContext context);
}
