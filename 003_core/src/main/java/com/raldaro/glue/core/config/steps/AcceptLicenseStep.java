/*
 * Shows the built-in license text and keeps the wizard from moving on until the user accepts it.
 * In Swing, the Next button follows a checkbox whose state is kept in mIsAccepted, so coming back
 * to the step shows the earlier choice. On the console, the license is shown in pages and a Y/N
 * answer is required, and a refusal is raised as an IOException. applyChanges writes nothing, so
 * acceptance only controls navigation.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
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
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AcceptLicenseStep 
	implements WizardStep<Configuration>
{
	private static final LogCategory CAT = LogCategory.getInstance(AcceptLicenseStep.class);
	private static final String TEXT = "You must accept the following license agreement to install and use the agent manager.";
	
    /**
     * Outlives a single visit because each run of the Swing getUserInput sets the checkbox and the
     * Next button from it.
     */
    private boolean mIsAccepted = false;
    
	public String getLabel() 
	{
		return "License Agreement";
	}
	
	public void getUserInput(Container container, final JButton nextButton, final JButton prevButton) 
	{
	    // Next stays disabled until the license has been accepted.
	    nextButton.setEnabled(mIsAccepted);
		JLabel label = new JLabel("License Agreement");
		JTextArea text = new JTextArea(TEXT);
		text.setEditable(false);
		text.setLineWrap(true);
		text.setWrapStyleWord(true);
		InputStream is = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The resource name is relative, so it is looked up in this class's package; if reading
		// fails the error is logged and whatever was copied, possibly nothing, is shown.
		try 
		{
			is = getClass().getResourceAsStream("LICENSE.txt");
			bos = new ByteArrayOutputStream();
			CommonFileUtil.saveStream(is, bos);
		} 
		catch (IOException e) 
		{
			CAT.errorUnexpected("Cannot read built-in file", e);
		}
		finally 
		{
			CommonFileUtil.close(is);
			CommonFileUtil.close(bos);
		}
	    // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
	    JTextArea licenseText = new JTextArea(bos.toString());
		licenseText.setEditable(false);
		licenseText.setLineWrap(true);
		licenseText.setWrapStyleWord(true);
		JScrollPane licensePane = new JScrollPane(licenseText);
		licensePane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		licensePane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		licensePane.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		final JCheckBox acceptCheck = new JCheckBox("I accept the terms of the license agreement.", mIsAccepted);
        acceptCheck.setBackground(Color.WHITE);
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
		textConstraints.weightx = 1;
		textConstraints.fill = GridBagConstraints.HORIZONTAL;
		textConstraints.insets = new Insets(5, 5, 0, 5);
		container.add(text, textConstraints);
		GridBagConstraints licenseConstraints = new GridBagConstraints();
		licenseConstraints.gridx = 0;
		licenseConstraints.gridy = 2;
		licenseConstraints.weightx = 1;
		licenseConstraints.weighty = 1;
		licenseConstraints.fill = GridBagConstraints.BOTH;
		licenseConstraints.insets = new Insets(5, 5, 0, 5);
		container.add(licensePane, licenseConstraints);
		GridBagConstraints acceptConstraints = new GridBagConstraints();
		acceptConstraints.gridx = 0;
		acceptConstraints.gridy = 3;
		acceptConstraints.weightx = 1;
		acceptConstraints.anchor = GridBagConstraints.WEST;
		acceptConstraints.insets = new Insets(5, 5, 5, 5);
		container.add(acceptCheck, acceptConstraints);
		acceptCheck.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				// The assignment updates the remembered state and the button together, so
				// unchecking the box disables Next again.
				nextButton.setEnabled(mIsAccepted = acceptCheck.isSelected());
			}
		});
		// Going back re-enables Next so it is not left disabled, and the listener removes itself
		// so it runs only on the first press.
		prevButton.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				nextButton.setEnabled(true);
				prevButton.removeActionListener(this);
			}
		});
	}
	
	/**
	 * Returns false when the user goes back, true on acceptance, and throws IOException on
	 * refusal.
	 */
	public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException 
	{
		out.println(TEXT);
		out.println();
		// Looks up the same package-relative resource the Swing view reads.
		URL url = getClass().getResource("LICENSE.txt");
		InputStream is = null;
		Reader reader = null;
		try 
		{
			is = url.openStream();
			reader = new InputStreamReader(is);
			reader = new BufferedReader(reader);
			ArrayList<String> lines = new ArrayList<String>();
			String line;
			while ((line = ((BufferedReader) reader).readLine()) != null) 
			{
				// Each license line is rewrapped by ConsoleHelper.breakLines before paging, so
				// pages count wrapped lines.
				lines.addAll(ConsoleHelper.breakLines(line));
			}
			// show the license one page at a time
			for (int i = 0; i < lines.size();) 
			{
				int begin = i;
				// Pages hold 25 lines; 60 lines give pages 0-24, 25-49 and 50-59, with a pause
				// after the first two only, because no pause follows the last page, and a false
				// pause result ends the step with false.
				int end = Math.min(i + 25, lines.size());
				i = end;
				for (int j = begin; j < end; j++) 
				{
					out.println(lines.get(j));
				}
				if (end < lines.size() && !ConsoleHelper.pressEnterToContinue(in, out)) 
				{
					return false;
				}
			}
		}
		finally
		{
			CommonFileUtil.close(is);
			CommonFileUtil.close(reader);
		}
		// Asks again until the reply is a back request, a yes or a no; any other reply repeats the
		// question.
		while (true)
		{
			out.println();
			out.print("Do you accept the terms of the license agreement? [Y/N]:  ");
			String input = ConsoleHelper.readLine(in);
			if (ConsoleHelper.isBackInput(input)) 
			{
				return false;
			}
			if (ConsoleHelper.isNoResponse(input) || ConsoleHelper.isYesResponse(input))
			{
				// A refusal prints a notice and throws, so the method never returns normally after
				// a no.
				if (ConsoleHelper.isNoResponse(input)) 
				{
					// notify user
					out.println("License agreement was not accepted.  The agent manager will not be installed.");
					throw new IOException("Use has not accepted the license agreement");
				}
				return true;
			}
		}
	}
	
	/**
	 * Nothing to store, because acceptance only controls navigation.
	 */
	public void applyChanges(Configuration cfg, WizardStepContext context)
	{
		// nothing to do
	}
}
