/*
 * Shows a fixed warning about address resolution and IPv6 on AIX, either as a Swing panel or as
 * wrapped console text, and changes no configuration.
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

public class AIXIPv6Step implements WizardStep<Configuration> 
{
    /**
     * Shared by both display paths; the console path wraps it through ConsoleHelper.breakLines,
     * while the Swing path relies on the text area's word wrap.
     */
    private static final String AIX_IPV6_TEXT =
        "WARNING: It appears as though this AIX system may have trouble resolving IP addresses " +
        "and host names. If you experience difficulties, try re-running the installer with the " +
        "-Djava.net.preferIPv4Stack=true command line option.\n\nDisabling IPv6 from the command " +
        "line will also case the client.config file to be rewritten to disable IPv6 when the agent " +
        "manager is launched.\n\n" +
        "More information is available at: " +
        "http://www-01.ibm.com/support/docview.wss?uid=swg21170467";
	public AIXIPv6Step() 
	{
		// nothing to do
	}

	public String getLabel() 
	{
		return "AIX IPv6 Compatibility Warning";
	}

	/**
	 * Puts the heading in grid row 0, stretched only horizontally, and the read-only text in row
	 * 1, which takes all extra width and height because both its weights are 1; the buttons are
	 * left untouched, so Next stays usable.
	 */
	public void getUserInput(Container container, JButton nextButton, JButton prevButton) 
	{
		JLabel label = new JLabel("AIX IPv6 Compatibility Warning");
		JTextArea text = new JTextArea(AIX_IPV6_TEXT);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = 0;
		labelConstraints.gridy = 0;
		labelConstraints.weightx = 1;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		labelConstraints.insets = new Insets(5, 5, 0, 5);
		container.add(label, labelConstraints);
		GridBagConstraints textConstraints = new GridBagConstraints();
		textConstraints.gridx = 0;
		textConstraints.gridy = 1;
		textConstraints.fill = GridBagConstraints.BOTH;
		textConstraints.insets = new Insets(5, 5, 5, 5);
		textConstraints.weightx = 1;
		textConstraints.weighty = 1;
		container.add(text, textConstraints);
	}

	/**
	 * Returns false only when ConsoleHelper treats the reply as a back request; any other reply,
	 * including an empty line, returns true.
	 */
	public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException 
	{
	    for (String line : ConsoleHelper.breakLines(AIX_IPV6_TEXT))
	    {
	        out.println(line);
	    }
	    out.println();
		out.println("Press <ENTER> to move to the next step.");
		String input = ConsoleHelper.readLine(in);
		if (ConsoleHelper.isBackInput(input)) 
		{
			return false;
		}
		return true;
	}

	/**
	 * The step only informs, so nothing is written to cfg.
	 */
	public void applyChanges(Configuration cfg, WizardStepContext context)
	{
		// nothing to do
	}
}
