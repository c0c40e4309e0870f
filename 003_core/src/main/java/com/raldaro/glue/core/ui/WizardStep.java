package com.raldaro.glue.core.ui;

import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;

/**
 * @param <T> The type the wizard applies its changes to
 */
public interface WizardStep<T> {
	
	/**
	 * Used as the summary item label for this step when changes are applied.
	 */
	String getLabel();
	
	/**
	 * Graphical input.
	 */
	void getUserInput(Container container, JButton backButton, JButton nextButton);

	/**
	 * Text console input.
	 * 
	 * @param in must not be NULL
	 * @param out must not be NULL
	 */
	boolean getUserInput(BufferedReader in, PrintStream out) throws IOException;
		
	/**
	 * ctx receives this step's summaries and errors and runs long tasks with progress.
	 */
	void applyChanges(T cfg, WizardStepContext ctx);		
}
