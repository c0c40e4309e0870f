/*
 * Asks the user, through a Swing panel or the console, whether the agent manager should run as a
 * Windows service, and stores the answer in the inherited shouldInstallService flag. The
 * constructor records whether a service is already registered, and applyChanges reads that
 * together with the user's choice. When installing, an existing registration that points at a
 * different executable which still exists is left alone and reported as an error. Otherwise any
 * old registration is removed, the bin executable is installed, and a restart through that
 * executable is scheduled for when the process exits.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.launcher.RestartHook;
import com.raldaro.common.launcher.WindowsService;
import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.config.ConfigurationParameters;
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
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

/**
 * This step lets the user choose whether the agent manager should be
 * installed as a Windows service.  If it is installed, the agent manager
 * is restarted through the service executable when the installer exits;
 * otherwise an existing service is removed.
 *
 */
public class InstallWindowsServiceStep extends AbstractInstallServiceStep implements WizardStep<Configuration> {
    
    private static final LogCategory CAT =
            LogCategory.getInstance(InstallWindowsServiceStep.class);
    
    /**
     * The same text appears in the Swing text area and is printed at the top of the console
     * dialogue.
     */
    private static final String TEXT =
        "The agent manager can be installed as a Windows service so "
        + "that it will start automatically when Windows starts.\n\n"
        + "If installed, the agent manager service will be started "
        + "automatically when the installer exits.";

    /**
     * A failed query is logged and treated as no service installed, so applyChanges will neither
     * remove an old registration before installing nor remove one when the user declines.
     */
    public InstallWindowsServiceStep(boolean install) {
        super(install);
        
        boolean isInstalled;
        try {
            isInstalled = WindowsService.isServiceInstalled();
        } catch (IOException ioe) {
            CAT.errorUnexpected("Could not test for service, assuming it is not installed", ioe);
            isInstalled = false;
        }
        setAlreadyInstalled(isInstalled);
    }

    public String getLabel() {
        return "Windows Service";
    }
    
    @SuppressWarnings({"serial"})
    public void getUserInput(final Container container, JButton next,
                             JButton prev) {
        JLabel label = new JLabel(getLabel());
        
        JTextArea text = new JTextArea(TEXT);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        
        // The box starts from the current choice and writes back on every click, so returning to
        // this step shows the previous answer.
        final JCheckBox installCheckBox =
            new JCheckBox("Yes, install the agent manager as a Windows "
                        + "service.",
                    shouldInstallService());
        installCheckBox.setBackground(Color.WHITE);
        installCheckBox.addActionListener(new ActionListener() {
           public void actionPerformed(ActionEvent e) {
                setShouldInstallService(installCheckBox.isSelected());
           } 
        });
        
        // All three rows share one column. Only the checkbox row has a vertical weight, so extra
        // height collects below it and the label and text stay at the top.
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 0;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.weightx = 1;
        container.add(label, gc);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(5, 5, 0, 5);
        gc.weightx = 1;
        gc.anchor = GridBagConstraints.WEST;
        container.add(text, gc);
        gc = new GridBagConstraints();
        gc.gridx = 0;
        gc.gridy = 2;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.weightx = 1;
        gc.weighty = 1;
        gc.anchor = GridBagConstraints.NORTHWEST;
        container.add(installCheckBox, gc);
    }
    
    /**
     * Returns false on back input so the wizard can go back. Otherwise it keeps asking until
     * ConsoleHelper accepts the answer as yes or no, then returns true.
     */
    public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
        String userInput;
        out.println(TEXT);
        while (true) {
            out.println();
            out.print("Would you like to install the agent manager as a Windows "
                    + "service? [Y/N] (default: " + (shouldInstallService() ? "Y" : "N")
                    + ") ");
            
            userInput = ConsoleHelper.readLine(in);
            if (ConsoleHelper.isBackInput(userInput)) {
                return false;
            }
            if (ConsoleHelper.isValidYesNoInput(userInput)) {
                // An empty but valid answer keeps the current choice, which is the default shown
                // in the prompt.
                if (userInput.length() > 0) {
                    setShouldInstallService(ConsoleHelper.isYesResponse(userInput));
                }
                break;
            }
        }
        return true;
    }

    /**
     * Declining with no existing service does nothing. Installing always ends by scheduling a
     * restart unless it returns early because of an existing registration.
     */
    public void applyChanges(Configuration cfg, WizardStepContext context) {
        final String[] NO_ARGS = new String[0];
        if (shouldInstallService()) {
            CAT.debug("Installing a windows service");
            File installDir = cfg.getInstallDirectory();
            // For an install directory of C:\glue this resolves to C:\glue\bin\fglam.exe.
            File exe = new File(installDir, "bin" + File.separator
                                               + "fglam.exe");
            List<String> restartArgs = new ArrayList<String> ();
            try {
                // Only a service detected by the constructor is checked or removed here.
                if (isAlreadyInstalled()) {
                    File prevExe = null;
                    String serviceExec = getServiceExecutable(); 
                    if (serviceExec != null) {
                        prevExe = new File(serviceExec);
                    }

                    // If the old registration is missing, its file is gone, or it is the same
                    // path, it is removed and replaced. If it names a different file that exists,
                    // the step stops without installing and schedules no restart.
                    if (prevExe != null && prevExe.exists()
                            && !prevExe.equals(exe)) {
                         CAT.log("wontOverwriteService", new Object[] {prevExe});
                         context.addError(
                            prevExe.toString() + " is already registered as a service and "
                            + "will not be overwritten.", null
                         );
                         return;
                    } else {
                        CAT.log("removingOldService", new Object[] {prevExe});
                        try {
                            WindowsService.removeService(NO_ARGS);
                        } catch (IOException ioe2) {
                            CAT.log("cannotRemoveService", ioe2);
                            context.addError(
                                "A defunct agent manager service is currently installed but it cannot"
                                + "be removed.  The new agent manager was not registered as a service.",
                                ioe2
                            );
                            return;
                        }
                    }
                }
                WindowsService.installService(exe.getAbsolutePath(), NO_ARGS);
                // Restart arguments are collected only after a successful install. If any call in
                // the try block fails, the list stays empty.
                restartArgs.addAll(Arrays.asList(RestartHook.getRestartParameters()));
            } catch (IOException ioe) {
                CAT.log("cannotInstallService", ioe);
                context.addError("Cannot install service", ioe);
            }
        
            // Restart without the configuration parameters of this run.
            restartArgs = ConfigurationParameters.stripConfigParams(restartArgs);
            restartArgs.add("-b");
            RestartHook.restartAtExit(exe.getAbsolutePath(), restartArgs.toArray(new String[0]));
            
        } else if (isAlreadyInstalled()) {
            try {
                WindowsService.removeService(NO_ARGS);
            } catch (IOException ioe) {
                CAT.log("cannotRemoveService", ioe);
                context.addError("Cannot remove service", ioe);
            }
        }
    }
    
    /**
     * Parses the full command line and returns the executable from it.
     * 
     * @return executable  Can be null.
     */
    private static String getServiceExecutable() {
        try {
            String commandLine = WindowsService.getCommandLine();
            if (commandLine == null) {
                CAT.log("noServiceCommandLine");
                return null;
            }
            // A leading quote is handled as a quoted path: "\"C:\Program Files\g\bin\fglam.exe\"
            // -b" gives the text between the quotes, and an unclosed quote gives everything after
            // it. Without a leading quote, "C:\glue\bin\fglam.exe -b" gives
            // "C:\glue\bin\fglam.exe", and a line with no space is returned whole.
            int firstQuoteIndex = commandLine.indexOf('"', 0);
            if (firstQuoteIndex == 0) {
                int secondQuoteIndex = commandLine.indexOf('"', firstQuoteIndex + 1);
                if (secondQuoteIndex == -1) {
                    secondQuoteIndex = commandLine.length();
                }
                return commandLine.substring(firstQuoteIndex + 1, secondQuoteIndex);
            } else {
                int firstSpaceIndex = commandLine.indexOf(' ');
                if (firstSpaceIndex == -1) {
                    firstSpaceIndex = commandLine.length();
                }
                return commandLine.substring(0, firstSpaceIndex);
            }
        } catch (IOException ioe) {
            // The caller receives null and treats it as no previous executable, which leads to
            // removing the registered service.
            CAT.errorUnexpected("Cannot find the command line for the current service", ioe);
        }
        return null;
    }
}
