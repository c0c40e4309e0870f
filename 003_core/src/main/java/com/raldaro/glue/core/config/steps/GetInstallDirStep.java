/*
 * Lets the user pick the agent manager's install directory through either a Swing panel or a
 * console prompt, then copies the contents of Glue.ROOT_DIR into the chosen directory. The
 * constructor works out a default directory and starts a background scan that totals the byte size
 * of ROOT_DIR. Both input paths call getValidatedFile, which waits for that scan and passes the
 * total plus a margin to DirectoryCheck as the space requirement. Both input paths also reject
 * directories that already hold an install, and ask for confirmation on missing or non-empty
 * directories before storing the choice in mInstallDir. applyChanges re-checks that directory,
 * records it in the Configuration and runs copyFiles as a progress task, reusing the scanned total
 * as the progress range.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.common.util.FileCopyListener;
import com.raldaro.glue.common.util.FileUtils;
import com.raldaro.glue.common.util.MainThreadGroupPoolThreadFactory;
import com.raldaro.glue.core.Glue;
import com.raldaro.glue.core.config.Configuration;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStep;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.core.ui.progress.AsyncProgress;
import com.raldaro.glue.core.ui.progress.AsyncProgressListener;
import com.raldaro.glue.core.ui.progress.ProgressDelegate;
import com.raldaro.glue.tools.validators.DirectoryCheck;
import com.raldaro.glue.tools.validators.DirectoryCheck.CannotWriteException;
import com.raldaro.glue.tools.validators.DirectoryCheck.InvalidCharacterException;
import com.raldaro.glue.tools.validators.DirectoryCheck.NotEnoughSpaceException;
import com.raldaro.glue.tools.validators.DirectoryCheck.PathValidationException;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Wizard step that prompts the user for the install directory.  Validates
 * the chosen directory and copies the installation files into it.
 */
public final class GetInstallDirStep implements WizardStep<Configuration> {
  
  private static final LogCategory CAT = LogCategory.getInstance(
      GetInstallDirStep.class);

  /**
   * Prompt shown at the top of both the Swing panel and the console dialog.
   */
  private static final String TEXT = 
      "Enter the directory where you want the agent manager to be installed.";

  /**
   * Relative folder paths that the constructor appends to the platform base directory when no
   * default is given; the brand flag chooses between them.
   */
  private static final String QUEST_BRANDED_PATH =
      "Quest_Software" + File.separator + "Foglight_Agent_Manager";

  private static final String PULSENET_BRANDED_PATH =
      "GE_MDS" + File.separator + "Agent_Manager";

  /**
   * Fixed for the life of the step; used by the Restore button and by empty console input.
   */
  private final File mDefaultInstallDir;
  /**
   * Written only by the scan in mWorker and read elsewhere only after mWorker.get() returns, so
   * readers see the finished sum.
   */
  private final AtomicLong mTotalSize;
  /**
   * Current choice, starting at the default; Browse, Restore, the Next handler, the console loop
   * and applyChanges all overwrite it.
   */
  private transient File mInstallDir;
  /**
   * Handle on the size scan; callers block on get() before using mTotalSize.
   */
  private final Future<?> mWorker;

  /**
   * One pool shared by every instance of this step, so each constructor call adds one scan task to
   * it.
   */
  private static final ExecutorService EXECUTOR_SERVICE = 
      Executors.newCachedThreadPool(new MainThreadGroupPoolThreadFactory(
      "InstallDir"));

  private static final String INVALID_CHARS = ":!;`$\"+#";

  /**
   * A null defaultInstallDir builds a branded default under "C:" on Windows or under the HOME
   * environment variable elsewhere; otherwise the given string is used as is.
   */
  public GetInstallDirStep(String defaultInstallDir, boolean isPulseNetBrand) {
    if (defaultInstallDir == null) {
      String baseDir;
      if (SysInfo.isWindows()) {
        baseDir = "C:";
      } else {
        baseDir = System.getenv("HOME");
      }
      String brandedPath = isPulseNetBrand ? PULSENET_BRANDED_PATH : 
          QUEST_BRANDED_PATH;
      // For example, with HOME set to /home/u on Linux, the result is /home/u followed by the
      // chosen branded folder pair.
      mDefaultInstallDir = new File(baseDir + File.separator + brandedPath);
    } else {
      mDefaultInstallDir = new File(defaultInstallDir);
    }

    mInstallDir = mDefaultInstallDir;
    mTotalSize = new AtomicLong(0);
    // Walks ROOT_DIR breadth first with a queue and adds the length of every entry, directories
    // included, so the total is known by the time validation or copying needs it.
    Runnable r = new Runnable() {
      @Override
      public void run() {
        LinkedList<File> filesToScan = new LinkedList<File>();
        filesToScan.add(Glue.ROOT_DIR);

        while (!filesToScan.isEmpty()) {
          File f = filesToScan.poll();
          mTotalSize.addAndGet(f.length());
          // Symlinks are counted but not entered, so a link back up the tree cannot make the walk
          // loop forever.
          if (!isSymlink(f) && f.isDirectory()) {
            filesToScan.addAll(Arrays.asList(f.listFiles()));
          }
        }
      }
    };
    // Starting the scan here lets it overlap with the user's typing instead of delaying the first
    // validation.
    mWorker = EXECUTOR_SERVICE.submit(r);
  }

  /**
   * Without the native helper every file is reported as a non-link, so the scan then follows
   * linked directories too.
   */
  private static boolean isSymlink(File f) {
    if (!NativeFile.isEnabled()) {
      return false;
    }

    NativeFile nf = new NativeFile(f);
    return nf.isSymlink();
  }

  @Override
  public String getLabel() {
    return "Installation Directory";
  }

  /**
   * Builds the panel and takes over the Next and Prev buttons, so the wizard's own navigation runs
   * only after this step accepts or abandons the chosen directory.
   */
  @Override
  public void getUserInput(final Container container, final JButton nextButton,
      final JButton prevButton) {

    JLabel label = new JLabel(getLabel());

    JTextArea text = new JTextArea(TEXT);
    text.setEditable(false);
    text.setLineWrap(true);
    text.setWrapStyleWord(true);

    // Typed text is only read when Next is pressed; until then mInstallDir keeps the last browsed,
    // restored or accepted value.
    final JTextField input = new JTextField(mInstallDir == null ? "" :
      mInstallDir.getPath());
    JButton chooseButton = new JButton("Browse...");
    chooseButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The chooser opens at whatever is currently typed in the field.
        JFileChooser chooser = new JFileChooser(input.getText());
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        int returnVal = chooser.showOpenDialog(container);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
          mInstallDir = chooser.getSelectedFile();
          input.setText(mInstallDir.getPath());
          nextButton.setEnabled(mInstallDir != null && 
              mInstallDir.getPath().length() > 0);
        } 
      }
    });

    JButton resetButton = new JButton("Restore Default Folder");
    resetButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        mInstallDir = mDefaultInstallDir;
        input.setText(mInstallDir.getPath());
        nextButton.setEnabled(mInstallDir != null && 
            mInstallDir.getPath().length() > 0);
      }
    });

    // Next starts enabled only when a non-empty path is present; Browse and Restore re-apply the
    // same test.
    nextButton.setEnabled(mInstallDir != null && mInstallDir.getPath().length() 
        > 0);

    // Grid layout: the label, text and input fill rows 0 to 2 across both columns, and row 3 puts
    // Restore on the right of column 0 beside Browse on the left of column 1, with weighty pushing
    // spare height below them.
    GridBagConstraints labelConstraints = new GridBagConstraints();
    labelConstraints.gridx = 0;
    labelConstraints.gridy = 0;
    labelConstraints.gridwidth = 2;
    labelConstraints.weightx = 1;
    labelConstraints.insets = new Insets(5, 5, 0, 5);
    labelConstraints.anchor = GridBagConstraints.WEST;
    labelConstraints.fill = GridBagConstraints.HORIZONTAL;
    container.add(label, labelConstraints);

    GridBagConstraints textConstraints = new GridBagConstraints();
    textConstraints.gridx = 0;
    textConstraints.gridy = 1;
    textConstraints.gridwidth = 2;
    textConstraints.weightx = 1;
    textConstraints.insets = new Insets(5, 5, 0, 5);
    textConstraints.anchor = GridBagConstraints.WEST;
    textConstraints.fill = GridBagConstraints.HORIZONTAL;
    container.add(text, textConstraints);

    GridBagConstraints inputConstraints = new GridBagConstraints();
    inputConstraints.gridx = 0;
    inputConstraints.gridy = 2;
    inputConstraints.gridwidth = 2;
    inputConstraints.weightx = 1;
    inputConstraints.insets = new Insets(5, 5, 0, 5);
    inputConstraints.anchor = GridBagConstraints.WEST;
    inputConstraints.fill = GridBagConstraints.HORIZONTAL;
    container.add(input, inputConstraints);

    GridBagConstraints resetConstraints = new GridBagConstraints();
    resetConstraints.gridx = 0;
    resetConstraints.gridy = 3;
    resetConstraints.insets = new Insets(5, 5, 0, 0);
    resetConstraints.weightx = 1;
    resetConstraints.weighty = 1;
    resetConstraints.anchor = GridBagConstraints.NORTHEAST;
    container.add(resetButton, resetConstraints);

    GridBagConstraints chooseConstraints = new GridBagConstraints();
    chooseConstraints.gridx = 1;
    chooseConstraints.gridy = 3;
    chooseConstraints.insets = new Insets(5, 5, 0, 5);
    chooseConstraints.weighty = 1;
    chooseConstraints.anchor = GridBagConstraints.NORTHWEST;
    container.add(chooseButton, chooseConstraints);

    // The returned listener arrays are restored onto the buttons and called directly by the
    // handlers below once the user leaves the step.
    final ActionListener[] oldNextListeners = GUIHelper.saveListeners(nextButton);
    final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prevButton);

    ActionListener nextListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        File path;
        try {
          // Each validation failure shows a dialog and returns, so the wizard stays on this step
          // and the user can edit the path.
          path = getValidatedFile(input.getText());
        } catch (NotEnoughSpaceException ex) {
          CAT.ignoreException("Error message will be shown to the user", ex);
          JOptionPane.showMessageDialog(container, ex.getLocalizedMessage(),
              "Error", JOptionPane.ERROR_MESSAGE);
          return;
        } catch (CannotWriteException ex) {
          CAT.ignoreException("Error message will be shown to the user", ex);
          JOptionPane.showMessageDialog(container, ex.getLocalizedMessage(),
              "Error", JOptionPane.ERROR_MESSAGE);
          return;
        } catch (InvalidCharacterException ex) {
          CAT.debug("User supplied a path that contains an invalid character.  "
              + "An error message will be displayed prompting them to select "
              + "another path", ex);
          JOptionPane.showMessageDialog(container,
              "The agent manager cannot be installed in any directories that "
              + "contain the :!;`$\"+# characters.\n\n"
              + "Please choose a different directory and try again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          return;
        } catch (PathValidationException ex) {
          CAT.ignoreException("Error message will be shown to the user", ex);
          JOptionPane.showMessageDialog(container, "The agent manager cannot" 
              + " be installed in " + input.getText() + "." + "\n" + "\n"
              + ex.getLocalizedMessage() + "\n" + "\n" + "Please choose " 
              + "another directory and try again.", "Error",
              JOptionPane.ERROR_MESSAGE);
          return;
        }

        // A directory holding an existing install is refused outright, with no option to continue.
        if (isExistingInstall(path)) {
          JOptionPane.showMessageDialog(container, "An agent manager is " +
              "already installed in the selected directory.\n\nUpgrades " + 
              "should be perfomed using the management server administration " +
              "tools.\n\nPlease select a different installation directory.", 
              "Warning", JOptionPane.WARNING_MESSAGE);
          return;
        }

        // The path counts as being on a known drive when its canonical form starts with the
        // canonical form of any filesystem root. If canonicalization throws, foundRoot stays false
        // and the user is asked about a missing drive.
        boolean foundRoot = false;
        try {
          String canonicalPath = path.getCanonicalPath();
          for (File root : File.listRoots()) {
            foundRoot = foundRoot || 
                canonicalPath.startsWith(root.getCanonicalPath());
          }
        } catch (IOException ex) {
          CAT.ignoreException("Cannot create a canonical path, directory " + 
              "will be ignored", ex);
        }

        // Only the first matching case in this order produces a question, so a missing drive hides
        // the missing-directory check, and so on.
        String message = null;
        if (!foundRoot) {
          message = "The selected drive does not exist.  Would you like to " +
              "install the agent manager there anyway?";
        } else if (!path.exists()) {
          message = "The directory entered does not exist. Would you like the " 
              + "agent manager installation to create it for you?";
        } else if (!path.isDirectory()) {
          message = "The select directory exists but is a normal file.  " + 
              "Would you like to install the agent manager there anyway?";
        } else if (path.isDirectory() && path.list().length > 0) {
          message = "The selected directory is not empty.  Are you sure you "
              + "want to install the agent manager there?";
        }

        // Only an explicit No cancels; Yes, or no question at all, continues.
        if (message != null && 
            JOptionPane.showConfirmDialog(container, message, "Confirm", 
            JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
          return;
        }

        // Stores the validated NativeFile rather than the raw text.
        mInstallDir = path;

        // Puts the wizard's listeners back before calling them so the next step starts from the
        // original button wiring; the loop forwards the same event to each of them.
        GUIHelper.restoreListeners(prevButton, oldPrevListeners);
        GUIHelper.restoreListeners(nextButton, oldNextListeners);
        for (ActionListener l : oldNextListeners) {
          l.actionPerformed(e);
        }
      }
    };
    nextButton.addActionListener(nextListener);

    // Going back skips validation entirely and just restores and forwards to the saved Prev
    // listeners.
    prevButton.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        GUIHelper.restoreListeners(prevButton, oldPrevListeners);
        GUIHelper.restoreListeners(nextButton, oldNextListeners);
        for (ActionListener l : oldPrevListeners) {
          l.actionPerformed(e);
        }
      }
    });
  }

  /**
   * Treats a directory as an install when bin/fglam (fglam.exe on Windows) exists as a regular
   * file or a spid entry exists. For example, a folder holding only spid still counts.
   */
  private static boolean isExistingInstall(File path) {
    File fglam;
    if (SysInfo.isWindows()) {
      fglam = new File(path, "bin\\fglam.exe");
    } else {
      fglam = new File(path, "bin/fglam");
    }
    File spidDir = new File(path, "spid");
    return (fglam.exists() && fglam.isFile()) || spidDir.exists();
  }

  /**
   * Loops until a directory is accepted, returning true, or the user enters back input, returning
   * false; each rejected or declined answer restarts at the directory prompt.
   */
  @Override
  public boolean getUserInput(BufferedReader in, PrintStream out)
  throws IOException {

    out.println(TEXT);
    while (true) {
      out.println();
      out.println("Install directory (default: " + mDefaultInstallDir + "):  ");
      String userInput;
      if (ConsoleHelper.isBackInput(userInput = ConsoleHelper.readLine(in))) {
        return false;
      }

      // Input that fails the path check just re-prompts with no message from this method.
      if (!ConsoleHelper.isValidPathInput(userInput)) {
        continue;
      }

      File installDir;
      try {
        // Empty input means the default directory, which still goes through full validation.
        if (userInput.length() == 0) {
          installDir = getValidatedFile(mDefaultInstallDir.getAbsolutePath());
        } else {
          installDir = getValidatedFile(userInput);
        }
      } catch (NotEnoughSpaceException ex) {
        CAT.ignoreException("Error will be displayed to the user", ex);
        out.println(ex.getLocalizedMessage());
        continue;
      } catch (CannotWriteException ex) {
        CAT.ignoreException("Error will be displayed to the user", ex);
        out.println(ex.getLocalizedMessage());
        continue;
      } catch (InvalidCharacterException ex) {
        CAT.debug("User entered a path that contains unsupported characters.  "
            + "They will be informed and prompted for a new path.", ex);
        out.println("The agent manager cannot be installed in directories " +
            "that contain the characters :!;`$\"+#.  Please select a " + 
            "different directory and try again.");
        continue;
      } catch (PathValidationException ex) {
        CAT.ignoreException("Error will be displayed to the user", ex);
        out.println("The agent manager cannot be installed in " + userInput +
            ":  " + ex.getLocalizedMessage() + ".  Please choose another " +
            "directory and try " + "again.");
        continue;
      }

      // An existing plain file at the path is rejected without asking, unlike the Swing flow,
      // which offers to continue.
      if (installDir.exists() && !installDir.isDirectory()) {
        out.println("The directory \"" + installDir.getAbsolutePath() + 
            "\" already exists " + "and is not a directory.  Recheck your " + 
            "path and try again.");
        continue;
      }

      if (isExistingInstall(installDir)) {
        out.println("An agent manager is already installed in \"" + 
            installDir.getAbsolutePath() + "\"");
        out.println();
        out.println("Upgrades should be performed using the management " + 
            "server's administration tools.");
        out.println();
        out.println("Please select another directory and try again.");
        continue;
      }

      // The directory is not created here; a Yes or empty answer only accepts the path.
      if (!installDir.exists()) {
        do {
          out.println();
          out.print("The directory \"" + installDir.getAbsolutePath() +
              "\" does not exist.  " + "Would you like to create it?  [Y/N] " +
              "(default: Y):  ");
        } while (!ConsoleHelper.isValidYesNoInput(userInput = 
            ConsoleHelper.readLine(in)));

        // Empty input means yes, following the stated default; any other non-yes answer returns to
        // the directory prompt.
        if (userInput.length() > 0 && !ConsoleHelper.isYesResponse(userInput)) {
          continue;
        }
      }

      // The existence check comes first because list() is only called on an existing entry here.
      if (installDir.exists() && installDir.list().length != 0) {
        do {
          out.println();
          out.print("The directory \"" + installDir.getAbsolutePath() + "\" is "
              + "not empty.  " + "Are you sure you want to install the agent " 
              + "manager there?  [Y/N] " + "(default: Y):  ");
        } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper
            .readLine(in)));

        if (userInput.length() > 0 && !ConsoleHelper.isYesResponse(userInput)) {
          continue;
        }
      }

      mInstallDir = installDir;
      break;
    }

    return true;
  }

  /**
   * Re-runs validation and the install check on the stored directory, so either input flow is
   * checked again just before copying. Any failure is reported through the context and leaves cfg
   * unchanged.
   */
  @Override
  public void applyChanges(Configuration cfg, final WizardStepContext context) {
    try {
      mInstallDir = getValidatedFile(mInstallDir.getPath());
    } catch (PathValidationException ex) {
      CAT.ignoreException("Error will be displayed to the user", ex);
      context.addError(ex.getLocalizedMessage(), ex);
      return;
    }

    if (isExistingInstall(mInstallDir)) {
      context.addError("The agent manager is already installed in " +
          mInstallDir + ", please select a different location.", null);
      return;
    }

    cfg.setInstallDirectory(mInstallDir);
    // The copy runs as a context task; finished turns a non-null result into an error entry, and
    // copyFiles sets that result.
    context.execute("Installing the agent manager", 
        new ProgressDelegate<Throwable>() {
        @Override
        @FindbugsSuppressWarnings(
            value = "QSFT_FORBIDDEN_REFERENCE", 
            justification = "Pass exception message text to user in UI code")
        public void finished(Throwable result) {
          if (result != null) {
            context.addError("Cannot copy installation files: "+
                result.getMessage(), result);
          }
        }

        @Override
        public void run(AsyncProgress<Throwable> asyncProgress) {
          copyFiles(asyncProgress, context);
        }
    });
  }

  /**
   * Runs two progress phases: a one-unit phase that waits for the size scan, then a copy phase
   * sized in bytes. A failed or interrupted scan is only logged, so copying still proceeds with
   * whatever total was reached.
   */
  @SuppressWarnings("unchecked")
  private void copyFiles(AsyncProgress<Throwable> progress, 
         WizardStepContext context) {
    try {
      progress.startTask("Calculating install size...", 1);
      mWorker.get();
    } catch (InterruptedException e) {
      CAT.ignoreException("Interrupted waiting for install size to be " + 
          "calculated", e);
    } catch (ExecutionException e) {
      CAT.ignoreException("Execution exception waiting for install size to "
          + "be calculated", e);
    } finally {
      // Completing the wait phase in finally keeps the progress display moving even when the wait
      // fails.
      progress.incrementTask(1);
    }

    CopyListener copyListener = new CopyListener(progress, context);
    try {
      progress.addCancelListener(copyListener);
      // The task range is the scanned byte total, matched by bytesCopied adding each chunk's byte
      // count.
      progress.startTask("Copying files...", (int)mTotalSize.get());
      // When the chosen directory is ROOT_DIR itself, nothing is copied and the task still
      // finishes successfully.
      if (!Glue.ROOT_DIR.equals(mInstallDir)) {
        FileUtils.copyDir(Glue.ROOT_DIR, mInstallDir, copyListener);
      }
      progress.finish();
      // A null result tells finished that the copy succeeded; an IOException is passed on as the
      // result instead.
      progress.setResult(null);
    } catch (IOException e) {
      CAT.log("copyFailed", e);
      progress.setResult(e);
    } finally {
      // Removed in finally so the listener does not outlive this copy, whether it succeeded or
      // threw.
      progress.removeCancelListener(copyListener);
    }
  }

  /**
   * Bridges cancellation and copy callbacks: cancelling records an error and stops further files,
   * and copied bytes advance the progress task.
   */
  private static class CopyListener implements AsyncProgressListener, 
                FileCopyListener {

    private final AsyncProgress<Throwable> mProgress;
    private final WizardStepContext mContext;
    /**
     * Set by cancelled and checked by copyStarted for each following file.
     */
    private boolean mCancelled = false;

    @SuppressWarnings("unchecked")
    public CopyListener(AsyncProgress<Throwable> progress, 
           WizardStepContext context) {
      mProgress = progress;
      mContext = context;
    }

    @Override
    public void cancelled() {
      mContext.addError("The agent manager installation was cancelled and did "
          + "not complete.", null);
      mCancelled = true;
    }

    /**
     * Returns the destination unchanged, or null in its place once cancelled or for any source
     * named like x.pid.
     */
    @Override
    public File copyStarted(File source, File dest) {
      if (mCancelled) {
        return null;
      }

      if (source.getName().endsWith(".pid")) {
        return null;
      }

      return dest;
    }

    public void bytesCopied(long bytes) {
      mProgress.incrementTask((int)bytes);
    }

  }

  /**
   * Blocks until the size scan ends, then asks for the scanned total plus 1048576 bytes (1 MiB) of
   * space. For example, a 50,000,000-byte tree asks for 51,048,576. If the scan failed or the wait
   * was interrupted, 0 is passed instead.
   */
  private NativeFile getValidatedFile(String in) 
          throws PathValidationException {
    long sizeInBytes = 0;
    try {
      mWorker.get();
      sizeInBytes = mTotalSize.get() + 1048576;
    } catch (InterruptedException e) {
      CAT.ignoreException("Unable to calculate size of local install, disk " +
          "space tests will be skipped.", e);
    } catch (ExecutionException e) {
      CAT.ignoreException("Unable to calculate size of local install, disk " +
          "space tests will be skipped.", e);
    }
    return DirectoryCheck.getValidatedFile(in, sizeInBytes);
  }

}
