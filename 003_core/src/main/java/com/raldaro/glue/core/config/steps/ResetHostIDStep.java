/*
 * Lets the user choose, through a checkbox or a console prompt, to reset this agent manager's
 * identifiers, and keeps the choice in mResetId for applyChanges. A reset sets the configuration's
 * host id to Glue.NULL_HOSTID and writes a new random UUID as the install id in install.config.xml
 * under the state root directory. That file is read, updated and written while an exclusive lock
 * file is held. Failures are logged and added as wizard errors, and the host id stays cleared
 * regardless.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.GlueHome;
import com.raldaro.glue.common.config.InstallConfigurationFactory;
import com.raldaro.glue.common.config.install.schema.current.InstallConfiguration;
import com.raldaro.glue.common.util.ExclusiveFileLock;
import com.raldaro.glue.common.util.FileLock;
import com.raldaro.glue.core.Glue;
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
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.UUID;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;

/**
 * Lets the user reset the host id of this agent manager; the installation
 * id is then replaced by a new random uuid.
 */
public class ResetHostIDStep implements WizardStep<Configuration> {
    private static final LogCategory CAT = LogCategory.getInstance(ResetHostIDStep.class);
    
    private static final String TEXT =
        "Agent managers are each assigned a unique identifier to tell them apart.\n\n"
        + "If you have discovered that this manager is using the same identifier "
        + "as another you can reset it here.";

    /**
     * Set by the constructor, the checkbox or the console answer, and read only by applyChanges.
     */
    private boolean mResetId;
    
    public ResetHostIDStep(boolean reset) {
        mResetId = reset; 
    }

    public String getLabel() {
        return "Update Client ID";
    }

    public void getUserInput(final Container container, JButton nextButton,
                             JButton prevButton) {
        JLabel label = new JLabel("Update Client ID");
        
        JTextArea text = new JTextArea(TEXT);
        text.setEditable(false);
        text.setWrapStyleWord(true);
        text.setLineWrap(true);
        
        final JCheckBox resetButton =
            new JCheckBox("Yes, reset this client's ID", mResetId);
        resetButton.setBackground(Color.WHITE);
        // Each click copies the checkbox state into mResetId, so the choice survives moving
        // between steps.
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mResetId = resetButton.isSelected();
            }
        });
        
        // Only the checkbox row has a vertical weight, so spare height falls below it and keeps
        // the label and text at the top.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 0, 5);
        container.add(label, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(5, 5, 0, 5);
        container.add(text, c);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 5, 5);
        container.add(resetButton, c);
    }
    
    /**
     * Back input returns false. Any answer ConsoleHelper accepts is passed to isYesResponse,
     * including an empty one, because this prompt does not special-case empty input.
     */
    public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
        out.println(TEXT);
        String userInput;
        while (true) {
            out.println();
            out.print("Would you like to reset this client's identifier? [Y/N] (default: N):  ");
            
            userInput = ConsoleHelper.readLine(in);
            if (ConsoleHelper.isBackInput(userInput)) {
                return false;
            }
            if (ConsoleHelper.isValidYesNoInput(userInput)) {
                mResetId = ConsoleHelper.isYesResponse(userInput);
                break;
            }
        }
        return true;
    }

    public void applyChanges(Configuration cfg, WizardStepContext context) {
        // The host id is cleared before the install id is rewritten, so a failed write still
        // leaves the host id cleared.
        if (mResetId) {
            // clear the host id
            cfg.setHostId(Glue.NULL_HOSTID);
            try {
                resetInstallId();
            } catch (Exception e) {
                CAT.ignoreException("Could not reset installer-id", e);
                context.addError("Failed to reset the installer-id", e);
            }
        }
    }
    
    /**
     * The lock file sits next to install.config.xml in the state root directory, or in the working
     * directory when there is no state root.
     */
    private static void resetInstallId() throws Exception {
        InstallConfigurationFactory factory = InstallConfigurationFactory.INSTANCE;
        File stateDir = GlueHome.getStateRootDir();
        File lockFile;
        if (stateDir != null) {
            lockFile = new File(stateDir, "install.config.xml.lock");
        } else {
            lockFile = new File("install.config.xml.lock");
        }
        
        FileLock lock=null;
        try {
            // The lock is held across unmarshal, update and marshal, so the read-modify-write
            // happens as one step under the lock.
            lock = new ExclusiveFileLock(lockFile);
        
            File idFile = new File(GlueHome.getStateRootDir(), "install.config.xml");
            InstallConfiguration cfg = factory.unmarshal(idFile, false);
            cfg.getInstallId().setId(UUID.randomUUID());
            factory.marshal(cfg, idFile);
        } catch (IOException e) {
            CAT.ignoreException("Cannot read installation config", e);
            throw e;
        } catch (JAXBException e) {
            CAT.ignoreException("Cannot read installation config", e);
            throw e;
        } catch (XMLStreamException e) {
            CAT.ignoreException("Cannot write installation config", e);
            throw e;
        } finally {
            // Runs in every case: the lock is released only if it was acquired, but the lock file
            // is always deleted.
            if (lock!=null) {
                lock.release();
            }
            CommonFileUtil.deleteWithWarning(lockFile);
        }
    }
}
