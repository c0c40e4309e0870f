/*
 * Picks the wizard front end: silent mode wins over everything, then headless is used when it is
 * requested or when AWT reports no display, and otherwise a graphical UI is tried. If building the
 * graphical UI throws anything, the headless one is used instead.
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.log.LogCategory;

import java.awt.GraphicsEnvironment;
import java.util.ResourceBundle;

public class WizardFactory {
	private static final LogCategory CAT = LogCategory.getInstance(WizardFactory.class);

	public static <T> WizardUI<T> getUI(ResourceBundle bundle, boolean isSilent, boolean isHeadless) {
		final WizardUI<T> uiWizard;
		if (isSilent) {
			uiWizard = new SilentWizardUI<T>(bundle);
		} else if (isHeadless || GraphicsEnvironment.isHeadless()) {
			uiWizard = new HeadlessWizardUI<T>(bundle);
		} else {
			WizardUI<T> controller;
			try {
				controller = new GraphicalWizardUI<T>(bundle);
			} catch (Throwable t) {
				// ThreadDeath is rethrown so that a stopped thread still ends.
				if (t instanceof ThreadDeath) {
					throw (ThreadDeath) t;
				} else {
					CAT.ignoreException("Java's GraphicsEnvironment.isHeadless() only tests for whether DISPLAY is set.  If its set but windows still can't be created it will thrown some kind of error.  A headless UI will be used instead.", t);
					controller = new HeadlessWizardUI<T>(bundle);					
				}
			}	
			uiWizard = controller;
		}
		return uiWizard;
	}
}
