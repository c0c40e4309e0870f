/*
 * Lets the user pick the path of the secure launcher that is written to the Configuration, through
 * either a Swing screen or a console prompt. The constructor sets mPathToLauncher, either from the
 * caller or by running "which sudo" on a shared thread pool with a ten-second limit. Both input
 * methods edit that one field: the Swing version takes over the wizard's Next and Previous
 * buttons, and the console version loops until it gets a usable answer. applyChanges copies
 * whatever the field holds when it is called, so calling it before input is gathered writes the
 * starting value.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.ProcessExec;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard setup screen which allows the user to either choose the secure
 * launcher or leave it at the default.
 */
public final class FindSecureLauncherStep implements WizardStep<Configuration>
{
    private static final LogCategory CAT = LogCategory.getInstance(FindSecureLauncherStep.class);

    /**
     * Shown unchanged by both the Swing screen and the console prompt.
     */
    private static final String TEXT =
            "Some agents require elevated permissions in order to gather the " +
            "required system metrics.  These agents are launched using " +
            "an external loader to give them the required access.\n\n" +
            "Please see the agent manager documentation for more " +
            "information on agent security settings.";

    /**
     * Upper bound, in milliseconds, on how long the constructor blocks waiting for the path
     * lookup.
     */
    private static final long MAX_WAIT_TIME = 10000; // 10 seconds
    /**
     * Static and cached, so every instance shares one pool and its threads are created only when a
     * lookup is submitted.
     */
    private static final ExecutorService EXECUTOR_SERVICE =
            Executors.newCachedThreadPool(
                    new MainThreadGroupPoolThreadFactory("FindSecureLauncherStep", Thread.NORM_PRIORITY, true));

    /**
     * Current launcher path: null, empty or a path. The Reset button and the console default read
     * it, and confirmed input overwrites it.
     */
    private transient String mPathToLauncher;

    /**
     * Constructor that attempts to determine the location of the secure launcher
     * based on the given path.  If the given path is not null, it is used as
     * the default value.
     * @param defaultPath - Optional path to the launcher.  If null, the value
     * will be looked up.
     */
    public FindSecureLauncherStep(String defaultPath)
    {
        // Without a caller-supplied path, the path is taken from the output of "which sudo".
        if (defaultPath == null)
        {
            ProcessExec process = new ProcessExec("which sudo", new String[]{"which", "sudo"}, true);
            Future<?> future = EXECUTOR_SERVICE.submit(process);
            try
            {
                // Each of the three failures below is only logged, so control always reaches the
                // isFinished check whatever happened here.
                future.get(MAX_WAIT_TIME, TimeUnit.MILLISECONDS);
            }
            catch (InterruptedException e)
            {
                CAT.ignoreException("Interrupted waiting for 'which sudo' to run.  The path to the secure launcher cannot be determined but it can be manually entered by the user in the subsequent UI.", e);
            }
            catch (ExecutionException e)
            {
                CAT.ignoreException("ExecutionException waiting for 'which sudo' to run.  The path to the secure launcher cannot be determined but it can be manually entered by the user in the subsequent UI.", e);
            }
            catch (TimeoutException e)
            {
                CAT.ignoreException("Timed out waiting for 'which sudo' to run.  The path to the secure launcher cannot be determined but it can be manually entered by the user in the subsequent UI.", e);
            }

            // For example, output "/usr/bin/sudo\n" is trimmed to "/usr/bin/sudo".
            if (process.isFinished())
            {
                mPathToLauncher = process.getStdoutText().trim();
            }
            else
            {
                // Reached on timeout, interruption or any other case where the process has not
                // finished.
                CAT.log("cantFindSudo");

                // If it didn't finish in the given time, seize any resources
                // associated with it.
                future.cancel(true);

                // Just default this to blank since we don't know what it falls
                // under.
                defaultPath = "";
                // Setting both to empty means the exists check below leaves the field empty rather
                // than null.
                mPathToLauncher = defaultPath;
            }
        }
        else
        {
            mPathToLauncher = defaultPath;
        }

        // If it doesn't actually exist, set to the default.
        File file = new File(mPathToLauncher);
        // In the lookup path where the process finished, defaultPath is still null, so a printed
        // path that does not exist leaves mPathToLauncher null.
        if (!file.exists())
        {
            mPathToLauncher = defaultPath;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLabel()
    {
        return "Secure Launcher";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void getUserInput(final Container container, final JButton nextButton, final JButton prevButton)
    {
        final JLabel label = new JLabel(getLabel());
        final JTextArea text = new JTextArea(TEXT);
        text.setEditable(false);
        text.setWrapStyleWord(true);
        text.setLineWrap(true);

        final JTextField field = new JTextField(mPathToLauncher);
        JButton reset = new JButton("Reset");
        reset.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                // Restores the stored path, discarding any typing or chooser selection not yet
                // confirmed with Next.
                field.setText(mPathToLauncher);
            }
        });
        JButton choose = new JButton("Choose");
        choose.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent actionEvent)
            {
                // The chooser opens at whatever path the field currently shows.
                JFileChooser chooser = new JFileChooser(field.getText());
                chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

                int returnVal = chooser.showOpenDialog(container);
                if(returnVal == JFileChooser.APPROVE_OPTION)
                {
                    field.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        });

        // Rows 0 to 2 hold the label, text and field across both columns. Row 3 holds Reset and
        // Choose at the right, and its weighty of 1.0 takes the spare height so the content stays
        // at the top.
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.gridx = 0;
        labelConstraints.gridy = 0;
        labelConstraints.weightx = 1.0;
        labelConstraints.gridwidth = 2;
        labelConstraints.fill = GridBagConstraints.HORIZONTAL;
        labelConstraints.insets = new Insets(5, 5, 0, 5);
        container.add(label, labelConstraints);

        GridBagConstraints textConstraints = new GridBagConstraints();
        textConstraints.gridx = 0;
        textConstraints.gridy = 1;
        textConstraints.weightx = 1.0;
        textConstraints.gridwidth = 2;
        textConstraints.fill = GridBagConstraints.HORIZONTAL;
        textConstraints.insets = new Insets(5, 5, 0, 5);
        container.add(text, textConstraints);

        GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.gridx = 0;
        fieldConstraints.gridy = 2;
        fieldConstraints.weightx = 1.0;
        fieldConstraints.gridwidth = 2;
        fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        fieldConstraints.insets = new Insets(10, 5, 0, 5);
        container.add(field, fieldConstraints);

        GridBagConstraints resetConstraints = new GridBagConstraints();
        resetConstraints.gridx = 0;
        resetConstraints.gridy = 3;
        resetConstraints.weightx = 1.0;
        resetConstraints.weighty = 1.0;
        resetConstraints.anchor = GridBagConstraints.NORTHEAST;
        resetConstraints.insets = new Insets(5, 5, 5, 0);
        container.add(reset, resetConstraints);

        GridBagConstraints chooseConstraints = new GridBagConstraints();
        chooseConstraints.gridx = 1;
        chooseConstraints.gridy = 3;
        chooseConstraints.weighty = 1.0;
        chooseConstraints.anchor = GridBagConstraints.NORTHEAST;
        chooseConstraints.insets = new Insets(5, 5, 5, 5);
        container.add(choose, chooseConstraints);

        // The listeners the buttons had before this step are kept so they can be put back and
        // invoked once the user leaves this screen.
        final ActionListener[] oldNextListeners = GUIHelper.saveListeners(nextButton);
        final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prevButton);

        // Replaces normal Next handling until the path is accepted. Only after that does control
        // pass to the wizard's own listeners.
        nextButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                File launcher = new File(field.getText());
                // This check uses exists, so a directory passes, while the console path requires
                // isFile.
                if (!launcher.exists())
                {
                    int rc = JOptionPane.showConfirmDialog(container,
                                                           "There is no launcher configured.  Agents\n" +
                                                           "that require elevated privileges will not\n" +
                                                           "be able to run.  Is that acceptable?",
                                                           "Warning",
                                                           JOptionPane.YES_NO_OPTION);
                    // Only an explicit No keeps the user on this screen. Yes or closing the dialog
                    // goes on.
                    if (rc == JOptionPane.NO_OPTION)
                    {
                        return;
                    }
                }

                // The raw field text is stored even when it is empty or names nothing on disk, as
                // long as the user accepted the warning.
                mPathToLauncher = field.getText();
                // The original listeners are restored before being called, so the next screen sees
                // the wizard's handlers rather than this step's.
                GUIHelper.restoreListeners(nextButton, oldNextListeners);
                GUIHelper.restoreListeners(prevButton, oldPrevListeners);
                for(ActionListener l : oldNextListeners)
                {
                    l.actionPerformed(e);
                }
            }
        });

        // Going back drops the field's contents without changing mPathToLauncher.
        prevButton.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                GUIHelper.restoreListeners(nextButton, oldNextListeners);
                GUIHelper.restoreListeners(prevButton, oldPrevListeners);
                for(ActionListener l : oldPrevListeners)
                {
                    l.actionPerformed(e);
                }
            }
        });
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException
    {
        out.println(TEXT);

        // The loop ends only through a return. Each continue shows the launcher prompt again.
        while (true)
        {
            out.println();
            out.println("Secure launcher (default: " + (mPathToLauncher == null ? "" : mPathToLauncher) + "):  ");
            String userInput = ConsoleHelper.readLine(in);

            if (ConsoleHelper.isBackInput(userInput))
            {
                return false;
            }

            // Input rejected here falls through the loop and the prompt repeats without a message.
            if (ConsoleHelper.isValidPathInput(userInput))
            {
                // An empty entry takes the current default.
                if (userInput == null || userInput.length() == 0)
                {
                    userInput = mPathToLauncher;
                }

                if (userInput == null || userInput.length() == 0)
                {
                    // No default and no override. Ask if this is okay.
                    do
                    {
                        out.println();
                        out.println("There is no launcher configured.  Agents that " +
                                    "require elevated privileges will not be able to " +
                                    "run.  Is that acceptable?  [Y/N] (default: Y):  ");
                        userInput = ConsoleHelper.readLine(in);

                        if (ConsoleHelper.isBackInput(userInput))
                        {
                            return false;
                        }
                    }
                    while (!ConsoleHelper.isValidYesNoInput(userInput));

                    // An empty answer takes the default of yes; a no goes
                    // back to the launcher prompt.
                    if (userInput.length() != 0 && !ConsoleHelper.isYesResponse(userInput))
                    {
                        continue;
                    }
                }
                else
                {
                    // For example, "sudo" typed with no directory is checked relative to the
                    // working directory and stored as its absolute form.
                    File launcher = new File(userInput);
                    if (!launcher.isFile())
                    {
                        out.println("The launcher " + userInput + " does not " +
                                    "exist or is not a file.  Please check your " +
                                    "path and try again.");
                        continue;
                    }
                    mPathToLauncher = launcher.getAbsolutePath();
                }

                return true;
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void applyChanges(Configuration cfg, WizardStepContext context)
    {
        // The value written may be null, empty, or a path that was not checked on disk if it came
        // from the Swing screen.
        cfg.setSecureLauncher(mPathToLauncher);
    }
}
