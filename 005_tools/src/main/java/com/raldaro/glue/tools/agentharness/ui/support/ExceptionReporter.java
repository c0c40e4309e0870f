package com.raldaro.glue.tools.agentharness.ui.support;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Displays a modal dialog box to report an exception to the user
 * 
 */
public class ExceptionReporter implements Runnable
  {
    private final Exception    mException;
    private final Component    mComponent;
    private final String       mCaption;
    
    /** Reports an exception in a modal dialog
     * 
     * @param panel Dialog parent
     * @param exception Exception to report
     * @param caption Dialog caption
     */
    static public void report(Component panel, Exception exception, String caption)
      {
        ExceptionReporter reporter = new ExceptionReporter(panel, exception, caption);
        // Deferred to the event dispatch thread so report can be called from any thread; it
        // returns before the dialog is shown.
        SwingUtilities.invokeLater(reporter);
      }
    
    private ExceptionReporter(Component component, Exception e, String caption)
      {
        mComponent = component;
        mException = e;
        mCaption = caption;
      }
    
    public void run()
      {
        // The message may be null for exceptions created without one.
        String message = mException.getLocalizedMessage();
        JOptionPane.showMessageDialog(mComponent, message, mCaption, JOptionPane.ERROR_MESSAGE);
      }
  }
