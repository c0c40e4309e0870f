package com.raldaro.glue.tools.wizards.newagent;

import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;

/**
 * Simple adapter class for making new agent plugins work with the wizard
 */
class StepAdapter implements WizardStep<AgentInfo> {
  /**
   * Wraps one plugin as a console-only wizard step.
   */
  private final NewAgentPlugin mPlugin;
  private final AgentInfo mInfo;

  StepAdapter(NewAgentPlugin plugin, AgentInfo info) {
    this.mPlugin = plugin;
    mInfo = info;
  }

  /** {@inheritDoc} */
  public String getLabel() {
    return mPlugin.getName();
  }

  /** {@inheritDoc} */
  public void getUserInput(Container container, JButton nextButton,
                           JButton prevButton) {
    // The plugins don't support a UI so we can't implement this method
    throw new IllegalStateException("The new agent plugins do not support a UI " +
                                    "and this method should not be called");
  }

  /** {@inheritDoc} */
  public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
    // The step always uses the AgentInfo it was built with, not one passed in by the wizard.
    return mPlugin.getInputFromConsole(mInfo, in, out);
  }

  /** {@inheritDoc} */
  @Override
  public void applyChanges(AgentInfo cfg, WizardStepContext context) {
    // finish gets the cfg passed by the wizard, which may differ from mInfo.
    mPlugin.finish(cfg, context);
  }
}
