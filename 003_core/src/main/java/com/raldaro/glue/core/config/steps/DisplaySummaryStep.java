/*
 * Final wizard step that only shows a closing message, in a Swing panel or on the console, and
 * changes nothing in the configuration.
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

public class DisplaySummaryStep implements WizardStep<Configuration> {
	private final String mText;
	
	public DisplaySummaryStep(boolean isInstall, boolean needCopy) {
		// The copy message appears only when installing and a copy is needed; each of the other
		// three flag combinations gets the generic finished message.
		if (isInstall && needCopy)
			mText = "The agent manager has been configured and will be copied into its final location.";
		else
			mText = "The agent manager configuration has finished.";
	}
	
	public String getLabel() {
		return "Summary";
	}

	/**
	 * Neither constraint sets gridx, so both components stay in one column and are stacked by
	 * gridy; the text area takes all spare space through weighty 1 and fill BOTH. The button
	 * listeners are not touched here.
	 */
	public void getUserInput(Container container, JButton nextButton, JButton prevButton) {
		JLabel label = new JLabel("Summary");
		JTextArea text = new JTextArea(mText);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.weightx = 1;
		labelConstraints.gridy = 0;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		labelConstraints.insets = new Insets(5, 5, 0, 5);
		container.add(label, labelConstraints);
		
		GridBagConstraints textConstraints = new GridBagConstraints();
		textConstraints.weightx = 1;
		textConstraints.weighty = 1;
		textConstraints.gridy = 1;
		textConstraints.fill = GridBagConstraints.BOTH;
		textConstraints.insets = new Insets(5, 5, 5, 5);
		container.add(text, textConstraints);
	}

	/**
	 * The result comes straight from pressEnterToContinue, and that result decides whether the
	 * console wizard moves on.
	 */
	public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
		out.println(mText);
		return ConsoleHelper.pressEnterToContinue(in, out);
	}

	/**
	 * Nothing to apply, because this step only reports.
	 */
	public void applyChanges(Configuration cfg, WizardStepContext context) {
	
	}
}
