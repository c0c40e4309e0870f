/*
 * Shows a modal dialog that asks for a directory and writes a support bundle there through
 * Controller.generateSupportBundle. The Browse button stores the chosen directory in
 * mSupportBundleLocation and starts a SupportBundleWorker. The worker runs the generation off the
 * event dispatch thread, reports success or failure in a message box, and then hides the dialog.
 * Progress reaches the bar through BundleProgress, the callback passed to the controller, while
 * the prompt label and button are hidden so the bar takes their place.
 */
package com.raldaro.glue.tools.agentharness.ui.diagnostics;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;
import com.raldaro.glue.tools.agentharness.Controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class SupportBundleDialog extends JDialog 
{   
    private static final long serialVersionUID = 1L;
    private static final LogCategory CAT = LogCategory.getInstance(SupportBundleDialog.class);
     
    /**
     * Progress indicator.
     */
    private final JProgressBar mProgressBar;

    /**
     * Controller
     */
    private Controller mController;
    
    /**
     * Support Bundle location
     */
    private File mSupportBundleLocation;
    
    /**
     * Save Button.
     */
    private JButton mSaveButton;
    
    /**
     * Label
     */
    private final JLabel mLabel;

    /**
     * stateDir is used only to set the chooser's starting directory.
     */
    public SupportBundleDialog(final Frame parent, Controller controller, File stateDir)
    {
        super(parent, true);
        this.mController = controller;
        
        setLayout(new BorderLayout(5, 5));
        setTitle("Support Bundle Generator");

        mProgressBar = new JProgressBar(JProgressBar.HORIZONTAL);
        // The bar starts hidden and indeterminate; creating a worker builds a BundleProgress,
        // which switches the bar to determinate mode at 0.
        mProgressBar.setIndeterminate(true);
        mProgressBar.setString("Generating support bundle...");
        mProgressBar.setStringPainted(true);
        mProgressBar.setVisible(false);
        
        final JPanel mPanel = new JPanel(new GridBagLayout(), true);
        mPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        
        final JFileChooser fileChooser = new JFileChooser();
        fileChooser.setVisible(true);
        fileChooser.setAcceptAllFileFilterUsed(true);
        fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fileChooser.setCurrentDirectory(stateDir);       
        
        mSaveButton = new JButton("Browse...");
        
        GridBagConstraints constraints = new GridBagConstraints();
        
        constraints.weightx = 1.0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.ipadx = 50;
        constraints.gridx = 0;
        // The bar, and the label added below, use the same constraints and share cell (0,3); which
        // one appears depends on their visibility.
        constraints.gridy = 3;
        mProgressBar.setPreferredSize(new Dimension(50, 50));
        mPanel.add(mProgressBar, constraints);
        
        mLabel = new JLabel("Choose a location: ");
        mLabel.setPreferredSize(new Dimension(50, 50));            
        mLabel.setHorizontalAlignment(SwingConstants.CENTER);
        mLabel.setFont(new java.awt.Font("Tahoma", 1, 12));        
        mLabel.setBorder(BorderFactory.createCompoundBorder(
                mLabel.getBorder(), BorderFactory.createEmptyBorder(5, 0, 0, 0)));
        mLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        mPanel.add(mLabel, constraints);
        
        // The Browse button takes the next column in the same row.
        constraints.gridx = 1;
        mSaveButton.setMargin(new Insets(5, 0, 0, 0));
        mSaveButton.setPreferredSize(new Dimension(50, 50));
        mPanel.add(mSaveButton, constraints);
        
        add(mPanel, BorderLayout.CENTER);
        
        mSaveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent e) {
                // The prompt is hidden before the chooser opens, so after approval the progress
                // bar is alone in the row.
                mSaveButton.setVisible(false);
                mLabel.setVisible(false);
                
                int returnVal = fileChooser.showSaveDialog(mPanel);
                
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    mSupportBundleLocation = fileChooser.getSelectedFile();
                }
                else if (returnVal == JFileChooser.CANCEL_OPTION)
                {
                    // Cancel restores the prompt and stops. Any other non-approve result falls
                    // through and generates into whatever location was stored before.
                    mLabel.setVisible(true);
                    mSaveButton.setVisible(true);
                    return;
                }
                
                // A new worker is built per click, and its BundleProgress constructor resets the
                // shared bar.
                SupportBundleWorker mSupportWorker = new SupportBundleWorker(mProgressBar);
                mSupportWorker.addPropertyChangeListener(new SupportBundlePropertyChangeListener());
                mSupportWorker.execute();
            }
        });
    }
    
    /**
     * Worker class to generate the support bundle.
     */
    private class SupportBundleWorker extends SwingWorker<Void, Void>
    {
        private final BundleProgress mBundleProgress;
        
        public SupportBundleWorker(JProgressBar progressBar)
        {
            this.mBundleProgress = new BundleProgress(progressBar);
        }

        @Override
        protected Void doInBackground() throws Exception
        {
            try
            {
                // doInBackground runs on a worker thread, so the bar is revealed through the event
                // queue.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        mProgressBar.setVisible(true);
                    }
                });
                // Blocks this worker thread until the bundle is written, while stage updates go to
                // mBundleProgress.
                mController.generateSupportBundle(mSupportBundleLocation, mBundleProgress);                    
                // invokeAndWait holds the worker until the user closes the message, so done()
                // cannot hide the dialog while the message is showing.
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(null, "Generated support bundle.\nCheck the '" 
                                + mSupportBundleLocation.getAbsolutePath() + "' " + " directory for the support bundle." ,
                            "Support Bundle Generated", JOptionPane.INFORMATION_MESSAGE);
                    }
                });
            }
            catch (Throwable t)
            {
                // ThreadDeath is rethrown so a thread stop is not swallowed; every other Throwable
                // is logged and reported in an error box.
                if (t instanceof ThreadDeath)
                {
                    throw (ThreadDeath)t;
                }
                CAT.errorUnexpected("Failed to generate support bundle.", t);

                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        JOptionPane.showMessageDialog(null,
                                "Failed to generate support bundle. Please check logs\n",
                                "Error Generating Support Bundle",
                                JOptionPane.ERROR_MESSAGE);
                    }
                });
            }
            return void.class.newInstance();
        }

        /**
         * Called after {@link #doInBackground()} has exited to update UI.
         */
        @Override
        protected void done()
        {
            Toolkit.getDefaultToolkit().beep();
            // SwingWorker has no setVisible, so this call hides the enclosing dialog after either
            // outcome.
            setVisible(false);
        }   
    }
        
    /**
     * Progress callback for the bundle generator; each callback posts its Swing changes to the
     * event dispatch thread.
     */
    private static final class BundleProgress implements SupportBundleHandler.FglAMBundleProgressListener
    {
        private final JProgressBar mBar;
        
        public BundleProgress(JProgressBar progressBar) {
            // The constructor changes the bar directly, so it must run on the event dispatch
            // thread, as it does from the Browse handler.
            mBar = progressBar;
            mBar.setValue(0);
            mBar.setIndeterminate(false);
        }
        
        public void started() {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    mBar.setString("Starting ...");
                    // Uses a 0 to 100 scale until progessUpdate supplies the real stage count.
                    mBar.setValue(0);
                    mBar.setMaximum(100);
                    mBar.setVisible(true);
                }
            });
        }
        
        public void finished(boolean successful) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    mBar.setString("");
                    // Hides the bar whether or not the bundle succeeded; the worker's message box
                    // reports the outcome.
                    mBar.setVisible(false);
                }
            });
        }
        
        public void progessUpdate(final int stage, final int maxStage) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // For example, stage 2 of maxStage 5 fills the bar two fifths and shows "Step
                    // 2 / 5".
                    mBar.setValue(stage);
                    mBar.setMaximum(maxStage);
                    mBar.setString(String.format("Step %d / %d", stage, maxStage));
                }
            });
        }
        
        /**
         * Stage names are ignored; only the numeric updates reach the bar.
         */
        public void setupStage(String step) {}
    }
    
    /**
     * Copies the worker's "progress" property into the bar; SwingWorker delivers it on the event
     * dispatch thread.
     */
    private class SupportBundlePropertyChangeListener implements PropertyChangeListener 
    {

        @Override
        public void propertyChange(PropertyChangeEvent evt) 
        {
            if ("progress".equals(evt.getPropertyName()))
            {
            int progress = (Integer)evt.getNewValue();
            mProgressBar.setValue(progress);
            }            
        }
    
    };
}
