/*
 * Shows a fixed introduction screen for the configuration wizard, either as a Swing heading above
 * a wrapping read-only text area or as console text followed by an Enter prompt; nothing is
 * collected, so applying changes leaves the configuration untouched.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * The welcome screen introduces the configuration of the agent manager.
 */
public class WelcomeStep implements WizardStep<Configuration> {

    @Override
    public void applyChanges(Configuration cfg, WizardStepContext context) {
        // No need
    }

    @Override
    public void getUserInput(Container panel, JButton next, JButton prev) {
        JLabel label = new JLabel("Introduction");
        JTextArea text = new JTextArea("This will guide you through the configuration of the agent manager.\n\nClick the 'Next' button to proceed to the next screen.  Click the 'Previous' button, if you want to return to a screen to make changes.\n\nClick the 'Cancel' button at any time to cancel the installation.\n\nAgent Manager 5.6.10");
        // Read-only with word wrapping, so the long message reflows to the panel width instead of
        // scrolling sideways.
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);

        // Row 0 holds the heading, stretched across the width; the zero bottom inset keeps it
        // close to the text.
        GridBagConstraints c1 = new GridBagConstraints();
        c1.gridx = 0;
        c1.gridy = 0;
        c1.weightx = 1.0;
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.insets = new Insets (5, 5, 0, 5);
        panel.add (label, c1);
        
        // Only this row sets weighty, so the text area takes all spare vertical space as the panel
        // grows.
        GridBagConstraints c2 = new GridBagConstraints();
        c2.gridx = 0;
        c2.gridy = 1;
        c2.fill = GridBagConstraints.BOTH;
        c2.insets = new Insets (5, 5, 5, 5);
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        panel.add (text, c2);
    }

    @Override
    public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
        out.println ("This will guide you through the configuration of the agent manager.\n\nYou can cancel this configuration at any time by hitting CTRL+C.\n\nAt any time you can enter the command 'back' to return to the previous screen.");
        ConsoleHelper.pressEnterToContinue(in, out);
        // Always true once the Enter prompt returns; a read failure propagates as IOException.
        return true;
    }

    @Override
    public String getLabel() {
        return "Introduction";
    }

}
