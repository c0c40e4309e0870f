/*
 * Wizard step that lets the user confirm or replace the host display name and choose whether a
 * warning is logged when the detected host name differs, through either a Swing panel or a console
 * dialogue. Both input paths only store the answers in this step's fields. applyChanges later
 * copies those fields into the Configuration, so it has to run after one of the getUserInput
 * methods for the user's choices to take effect.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class ConfigureDisplayNameStep implements WizardStep<Configuration> {
	private static final LogCategory CAT = LogCategory.getInstance(ConfigureDisplayNameStep.class);
	/**
	 * Name passed in at construction; the console prompt always offers this as its default, even
	 * after an earlier answer has changed mDisplayName.
	 */
	private final String mDefaultDisplayName;
	/**
	 * Current answer: pre-filled into the text field and compared against the configuration by
	 * applyChanges.
	 */
	private String mDisplayName;
	private boolean mWarnOnChange;
	
	public ConfigureDisplayNameStep(String displayName, boolean warnOnChange) {
		mDefaultDisplayName = displayName;
		// Starting from the default means a step the user never answers still applies the
		// passed-in name.
		mDisplayName = mDefaultDisplayName;
		mWarnOnChange = warnOnChange;
	}
	
	public String getLabel() {
		return "Host Display Name";
	}

	public void getUserInput(Container container, final JButton nextButton, final JButton prevButton) {
		JLabel label = new JLabel(getLabel());
		JTextArea text = new JTextArea(TEXT);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		JLabel inputLabel = new JLabel("Host Display Name:");
		final JTextField inputField = new JTextField(mDisplayName);
		final JCheckBox warnOnDiffCheck = new JCheckBox("Log a warning if the detected host name differs from this one", mWarnOnChange);
		warnOnDiffCheck.setBackground(Color.WHITE);
		
		// Rows 0 and 1 span both grid columns; in row 2 the label sits in column 0 with weightx 0,
		// so the field in column 1 takes all the extra width.
		GridBagConstraints labelConstraints = new GridBagConstraints();
		labelConstraints.gridx = 0;
		labelConstraints.gridy = 0;
		labelConstraints.weightx = 1;
		labelConstraints.gridwidth = 2;
		labelConstraints.insets = new Insets(5, 5, 0, 5);
		labelConstraints.anchor = GridBagConstraints.WEST;
		labelConstraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(label, labelConstraints);
		
		GridBagConstraints textConstraints = new GridBagConstraints();
		textConstraints.gridx = 0;
		textConstraints.gridy = 1;
		textConstraints.weightx = 1;
		textConstraints.gridwidth = 2;
		textConstraints.insets = new Insets(5, 5, 0, 5);
		textConstraints.anchor = GridBagConstraints.WEST;
		textConstraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(text, textConstraints);
		
		GridBagConstraints inputLabelConstraints = new GridBagConstraints();
		inputLabelConstraints.gridx = 0;
		inputLabelConstraints.gridy = 2;
		inputLabelConstraints.weightx = 0;
		inputLabelConstraints.gridwidth = 1;
		inputLabelConstraints.insets = new Insets(10, 5, 0, 0);
		inputLabelConstraints.anchor = GridBagConstraints.WEST;
		inputLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(inputLabel, inputLabelConstraints);
		
		GridBagConstraints inputConstraints = new GridBagConstraints();
		inputConstraints.gridx = 1;
		inputConstraints.gridy = 2;
		inputConstraints.weightx = 1;
		inputConstraints.gridwidth = 1;
		inputConstraints.insets = new Insets(10, 5, 0, 5);
		inputConstraints.anchor = GridBagConstraints.WEST;
		inputConstraints.fill = GridBagConstraints.HORIZONTAL;
		container.add(inputField, inputConstraints);
		
		GridBagConstraints checkBoxConstraints = new GridBagConstraints();
		checkBoxConstraints.gridx = 0;
		checkBoxConstraints.gridy = 3;
		checkBoxConstraints.gridwidth = 2;
		checkBoxConstraints.insets = new Insets(5, 5, 0, 0);
		checkBoxConstraints.weightx = 1;
		// Giving the last row weighty 1 and a NORTHWEST anchor sends spare vertical space below
		// the check box, which keeps the controls packed at the top.
		checkBoxConstraints.weighty = 1;
		checkBoxConstraints.anchor = GridBagConstraints.NORTHWEST;
		container.add(warnOnDiffCheck, checkBoxConstraints);
	
		// The buttons are shared with other steps, so their current listeners are captured before
		// this step adds its own; both handlers below pass these arrays back to restoreListeners
		// before forwarding the event.
		final ActionListener[] oldNextListeners = GUIHelper.saveListeners(nextButton);
		final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prevButton);
		nextButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Answers are read only on Next; pressing Previous leaves the stored name and flag
				// as they were.
				mDisplayName = inputField.getText();
				mWarnOnChange = warnOnDiffCheck.isSelected();
				
				GUIHelper.restoreListeners(nextButton, oldNextListeners);
				GUIHelper.restoreListeners(prevButton, oldPrevListeners);
				// Each saved Next listener is then called directly with the same event, so the
				// wizard's own navigation still runs after this step has captured the input.
				for (ActionListener al : oldNextListeners)
					al.actionPerformed(e);
			}
		});
		prevButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				GUIHelper.restoreListeners(nextButton, oldNextListeners);
				GUIHelper.restoreListeners(prevButton, oldPrevListeners);
				for (ActionListener al : oldPrevListeners)
					al.actionPerformed(e);
			}
		});
	}

	/**
	 * Returns false as soon as either prompt gets back input and true once both are answered; a
	 * name entered before going back at the second prompt stays stored.
	 */
	public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
		for (String s : ConsoleHelper.breakLines(TEXT))
			out.println(s);
		out.println();
		out.print("Detected Host Name:  [default: " + mDefaultDisplayName + "]:  ");
		String s;
		// Null (end of input) or an empty line keeps the default name; any other text is stored
		// exactly as typed.
		if (ConsoleHelper.isBackInput(s = ConsoleHelper.readLine(in)))
			return false;
		else if (s == null || s.length() == 0)
			mDisplayName = mDefaultDisplayName;
		else
			mDisplayName = s;
		// Repeats the yes/no prompt until ConsoleHelper accepts the reply; a reply it rejects just
		// prints the prompt again.
		while (true) {
			out.println();
			out.print("Log a warning if the detected host name changes?  [Y/N] (default: Y):  ");
			if (ConsoleHelper.isBackInput(s = ConsoleHelper.readLine(in)))
				return false;
			else if (ConsoleHelper.isValidYesNoInput(s)) {
				// An empty accepted reply stands for the default Y, so warnings are switched on.
				mWarnOnChange = s.length() == 0 || ConsoleHelper.isYesResponse(s);
				break;
			}
		}
		return true;
	}

	/**
	 * The display name is set, and the change logged, only when it differs from the
	 * configuration's current value; the warning flag is written every time.
	 */
	public void applyChanges(Configuration cfg, WizardStepContext context) {
		if (!cfg.getHostDisplayName().equals(mDisplayName)) {
			CAT.log("changingHostDisplayName", new Object[]{mDisplayName});
			cfg.setHostDisplayName(mDisplayName);
		}
		cfg.setWarnOnDifference(mWarnOnChange);
	}

	/**
	 * Shared by both input paths: shown as a wrapped text area in the panel, and split with
	 * ConsoleHelper.breakLines on the console.
	 */
	private static final String TEXT = "The agent manager identifies itself using the detected host name for the computer it has been installed on.\n\n" +
		"This can be overridden below to provide an alternate name if the hostname is not stable or is already in use by another computer.";
}
