/*
 * Collects the root directory of an earlier SPID installation through a Swing panel or the
 * console, and accepts only directories that contain a "spid" subdirectory. The chosen path is
 * kept in mSpidRoot, which both input methods write and applyChanges reads; null or empty means
 * skip migration. applyChanges checks the path again, then runs a SpidMigration as a background
 * task through the context. That task reports how many agents were exported and copies the SPID
 * display name into the configuration. The Swing panel sits in front of the wizard's own next and
 * prev listeners so that a path can be checked before the step is left.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.migration.Migration;
import com.raldaro.glue.core.migration.spid.MigrationProgressListener;
import com.raldaro.glue.core.migration.spid.SpidMigration;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.core.ui.progress.AsyncProgress;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * This step migrates the agents of a previous SPID installation into FglAM.
 */
public class MigrateSpidStep implements WizardStep<Configuration> {
    
    private static final LogCategory CAT =
        LogCategory.getInstance(MigrateSpidStep.class);
    
    private static final String TEXT =
        "Enter the root directory of a previous SPID installation.  The agent "
        + "manager will automatically detect any agents from the old "
        + "SPID installation and copy them into the new installation.\n\n"
        + "If this field is left blank, no action will be taken.";

    /**
     * The constructor's root, restored by the reset button and never changed afterwards.
     */
    private final String mDefaultSpidRoot;
    
    /**
     * The current choice. Browse and reset set it directly, while typed text is stored only when
     * next accepts it.
     */
    private transient String mSpidRoot;
    
    public MigrateSpidStep(String spidRoot) {
        mDefaultSpidRoot = spidRoot;
        mSpidRoot = spidRoot;
    }

    public String getLabel() {
        return "Migrate SPID";
    }

    public void getUserInput(final Container container, JButton next, JButton prev) {
        JLabel label = new JLabel(getLabel());
        JTextArea text = new JTextArea(TEXT);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        
        // A null root is shown as an empty field.
        final JTextField input = new JTextField(mSpidRoot == null ? "" : mSpidRoot);
        
        JButton chooseButton = new JButton("Browse...");
        chooseButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser(input.getText());
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                int returnVal = chooser.showOpenDialog(container);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    // The chained assignment updates both the field and the text box with the
                    // absolute path.
                    input.setText(mSpidRoot = chooser.getSelectedFile().getAbsolutePath());
                }
            }
            
        });
        
        JButton resetButton = new JButton("Restore Default Folder");
        resetButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                input.setText(mSpidRoot = mDefaultSpidRoot);
            }
            
        });
        
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.gridwidth = 2;
        gc.weightx = 1;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        container.add(label, gc);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 1;
        gc.gridwidth = 2;
        gc.weightx = 1;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        container.add(text, gc);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 2;
        gc.gridwidth = 2;
        gc.weightx = 1;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.anchor = GridBagConstraints.WEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        container.add(input, gc);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 3;
        gc.insets = new Insets(5, 5, 0, 0);
        gc.weightx = 1;
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.NORTHEAST;
        container.add(resetButton, gc);
        gc = new GridBagConstraints();
        gc.gridx = 1;
        gc.gridy = 3;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        container.add(chooseButton, gc);
        
        // These arrays hold the wizard's own next and prev listeners. The step's handlers put them
        // back on both buttons and then call them with the same event, so the step is left only
        // after its own check.
        final ActionListener[] oldNextListeners = GUIHelper.saveListeners(next);
        final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prev);
        ActionListener nextListener = new ActionListener() {
           public void actionPerformed(ActionEvent e) {
              String text = input.getText();
              File path = new File(text);
              // An empty field is accepted and means skip. Non-empty text that is not a SPID root
              // shows a warning and returns, leaving the step's handlers in place so the user can
              // correct it.
              if (text.length() > 0 && !isSpidRoot(path)) {
                  JOptionPane.showMessageDialog(container, "The selected directory does not appear to be the root of an existing SPID installation.\nPlease select a valid SPID install or clear the text field in order to continue.", "Warning", JOptionPane.WARNING_MESSAGE);
                  return;
              }
              mSpidRoot = text;
              
              //Only move on after restoring the original listeners so that we do not
              //get re-entrant.
              GUIHelper.restoreListeners(prev, oldPrevListeners);
              GUIHelper.restoreListeners(next, oldNextListeners);
              
              for (ActionListener l : oldNextListeners) {
                  l.actionPerformed(e);
              }
           } 
        };
        next.addActionListener(nextListener);
        // Going back skips validation and does not store the typed text into mSpidRoot.
        prev.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
               GUIHelper.restoreListeners(prev, oldPrevListeners);
               GUIHelper.restoreListeners(next, oldNextListeners);
               
               for (ActionListener l : oldPrevListeners) {
                   l.actionPerformed(e);
               }
           } 
        });
    }
    
    /**
     * Always returns true, because there is no back input on this prompt. Empty input stores an
     * empty root, which applyChanges skips.
     */
    public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
        out.println(TEXT);
        while (true) {
            out.println();
            out.println("SPID Root Directory (default: ):  ");
            
            String userInput = ConsoleHelper.readLine(in);
            if (ConsoleHelper.isValidPathInput(userInput)) {
                if (userInput == null || userInput.length() == 0) {
                    mSpidRoot = "";
                    CAT.log("skipped");
                    break;
                }
                
                File spidRoot = new File(userInput);
                // A directory without a spid subdirectory prints a warning and asks again.
                if (!isSpidRoot(spidRoot)) {
                    out.println("The directory \"" + spidRoot.getAbsolutePath() + "\" does not appear "
                            + "to be the root directory of a SPID install.  Please select a valid SPID "
                            + "installation root, or clear the install path to continue:  ");
                    if (userInput.length() > 0) {
                        continue;
                    }
                }
                
                // The path is stored in absolute form, so relative input is resolved against the
                // working directory; for example, old resolves to /home/u/old when started in
                // /home/u.
                mSpidRoot = spidRoot.getAbsolutePath();
                CAT.log("spidPathSet", mSpidRoot);
                break;
            }
        }
        return true;
    }
    
    /**
     * For example, /opt/old passes only if /opt/old/spid is a directory. A missing path or a plain
     * file fails.
     */
    private boolean isSpidRoot(File path) {
        if (!path.exists() || !path.isDirectory()) {
            return false;
        }
        path = new File(path, "spid");
        return (path.exists() && path.isDirectory());
    }

    public void applyChanges(final Configuration cfg, final WizardStepContext context) {
        if (mSpidRoot == null || mSpidRoot.equals("")) {
            CAT.debug("No SPID directory provided. Migration will not begin");
            return;
        }
        
        // The root is checked again here because the constructor's value can reach this point, and
        // the directory may have changed since input.
        if (!isSpidRoot(new File(mSpidRoot))) {
            context.addError("SPID does not appear to be installed at " + mSpidRoot, null);
            return;
        }
        
        // run reports its outcome through progress.setResult, where null means success and a
        // Throwable means failure. finished turns a Throwable into a wizard error.
        context.execute("SPID Agent Migration", new ProgressDelegate<Throwable>() {

            public void finished(Throwable result) {
                if (result != null) {
                    context.addError("SPID Agent Migration Failed", result);
                }

            }

            public void run(AsyncProgress<Throwable> progress) {
                // The listener is registered for cancel before migration starts and is removed in
                // finally, whether or not migration succeeds.
                MigrationProgressListener listener = new MigrationProgressListener(progress);
                try {
                    progress.addCancelListener(listener);
                    Migration migrator = new SpidMigration(cfg.getInstallDirectory(), new File(mSpidRoot));
                    migrator.startMigration(listener);
                    // The count is read after startMigration returns, and zero gets its own
                    // summary message.
                    int xCount = migrator.getExportedAgentCount();
                    if (xCount == 0) {
                        context.addSummary("No exportable Agents where discovered. Migration has completed.");
                    } else {
                        context.addSummary(xCount + " Agent(s) where exported from SPID and will be migrated to FglAM.");
                    }

                    // Apply the display name from SPID to Glue
                    cfg.setHostDisplayName(migrator.getDisplayName());

                    progress.setResult(null);
                } catch (Exception e) {
                    CAT.log("migrateFailed", e);
                    // Passing the exception as the result routes it to finished, which records it
                    // as an error.
                    progress.setResult(e);
                    return;
                } finally {
                    progress.removeCancelListener(listener);
                }
            }
            
        });
    }
}
