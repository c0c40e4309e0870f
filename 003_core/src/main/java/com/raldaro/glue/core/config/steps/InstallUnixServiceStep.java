/*
 * Configures, generates and optionally installs an init.d-style startup script for the agent
 * manager, as one wizard step that has both a Swing form and a console dialog. Both input paths
 * write their choices (distribution, run-as user, run levels) into one shared UnixInitdInstaller,
 * and the install flag into the superclass. Both then set mUserInputObtained. applyChanges reads
 * all of that state to generate the script and its installer under INSTALL_DIR/state/default. Only
 * when running as root does it then install or uninstall the script, depending on the install
 * flag. If neither input path ran before applyChanges, the install flag is forced off.
 */
package com.raldaro.glue.core.config.steps;

import com.raldaro.common.launcher.ProcessInfo;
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
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Installs the Unix init.d startup script.
 */
public class InstallUnixServiceStep extends AbstractInstallServiceStep implements WizardStep<Configuration> {

   /**
    * Log category used for the keyed failure messages ("couldNotReadPasswd",
    * "couldNotGenerateScript", "couldNotInstall", "couldNotUninstall") and for debug traces.
    */
   private static final LogCategory CAT = LogCategory.getInstance(InstallUnixServiceStep.class);

   /**
    * Single holder of every choice the user makes; the Swing listeners, the console dialog and
    * applyChanges all read and write this same instance.
    */
   private final UnixInitdInstaller mInstaller;
   /**
    * Set at the end of either getUserInput variant and read by applyChanges; while false,
    * applyChanges clears the install flag so an unattended run never installs.
    */
   private boolean mUserInputObtained;

   /**
    * The flag goes to the superclass, whose shouldInstallService value later seeds the checkbox
    * state and the console prompt's default.
    */
   public InstallUnixServiceStep(boolean install) {
      super(install);
      mInstaller = new UnixInitdInstaller();
      mUserInputObtained = false;
   }

   @Override
   public String getLabel() {
      return "UNIX init.d Script";
   }

   @Override
   public void getUserInput(final Container container, JButton nextButton, JButton prevButton) {
      int y_grid_index = 0;

      JLabel label = new JLabel(getLabel());
      GridBagConstraints labelConstraints = new GridBagConstraints();
      labelConstraints.gridx = 0; labelConstraints.gridy = y_grid_index; labelConstraints.gridwidth = 6;
      labelConstraints.insets = new Insets(5, 5, 0, 5); labelConstraints.anchor = GridBagConstraints.WEST;
      container.add(label, labelConstraints);
      y_grid_index++;

      final JTextArea textArea = new JTextArea(getIntroText(TEXT));
      textArea.setEditable(false);
      textArea.setWrapStyleWord(true);
      textArea.setLineWrap(true);

      GridBagConstraints textConstraints = new GridBagConstraints();
      textConstraints.gridx = 0; textConstraints.gridy = y_grid_index; textConstraints.gridwidth = 6;
      textConstraints.weightx = 1.0; textConstraints.insets = new Insets(5, 5, 0, 5);
      textConstraints.fill = GridBagConstraints.BOTH;
      container.add(textArea, textConstraints);
      y_grid_index++;

      // The checkbox starts from the superclass flag, and its listener writes each user toggle
      // straight back to it.
      final JCheckBox shouldInstallButton = new JCheckBox("Yes, install init.d scripts", shouldInstallService());
      shouldInstallButton.setBackground(Color.WHITE);
      shouldInstallButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            setShouldInstallService(shouldInstallButton.isSelected());
         }
      });
      // setSelected does not fire action events, so unchecking here leaves the superclass flag
      // untouched; applyChanges still skips installation because it checks root privileges itself.
      if (!ProcessInfo.isRoot()) {
         shouldInstallButton.setEnabled(false);
         shouldInstallButton.setSelected(false);
      }
      GridBagConstraints shouldInstallConstraints = new GridBagConstraints();
      shouldInstallConstraints.gridx = 0; shouldInstallConstraints.gridy = y_grid_index;
      shouldInstallConstraints.gridwidth = 6; shouldInstallConstraints.insets = new Insets(10, 5, 0, 5);
      shouldInstallConstraints.anchor = GridBagConstraints.WEST;
      container.add(shouldInstallButton, shouldInstallConstraints);
      y_grid_index++;

      JLabel detectedLabel = new JLabel("Detected:");
      GridBagConstraints detectedConstraints = new GridBagConstraints();
      detectedConstraints.gridx = 0; detectedConstraints.gridy = y_grid_index;
      detectedConstraints.insets = new Insets(10, 5, 0, 5); detectedConstraints.anchor = GridBagConstraints.WEST;
      container.add(detectedLabel, detectedConstraints);

      // Shows the distribution as detected when the form is built; this label is not refreshed
      // when the combo box changes the selection.
      JLabel detectedValue = new JLabel(mInstaller.getDistribution().toString());
      GridBagConstraints detectedValueConstraints = new GridBagConstraints();
      detectedValueConstraints.gridx = 1; detectedValueConstraints.gridy = y_grid_index;
      detectedValueConstraints.insets = new Insets(10, 0, 0, 5); detectedValueConstraints.gridwidth = 5;
      detectedValueConstraints.weightx = 1.0; detectedValueConstraints.fill = GridBagConstraints.HORIZONTAL;
      detectedValueConstraints.anchor = GridBagConstraints.WEST;
      container.add(detectedValue, detectedValueConstraints);
      y_grid_index++;

      UnixDistro[] distros = mInstaller.getAllDistributions();
      // The chooser row is added only when there is a real choice; with one distribution no row is
      // added and y_grid_index is not advanced.
      if (distros.length > 1) {
         JLabel selectLabel = new JLabel("Select OS Type:");
         GridBagConstraints selectLabelConstraints = new GridBagConstraints();
         selectLabelConstraints.gridx = 0; selectLabelConstraints.gridy = y_grid_index;
         selectLabelConstraints.insets = new Insets(5, 5, 0, 5); selectLabelConstraints.anchor = GridBagConstraints.WEST;
         container.add(selectLabel, selectLabelConstraints);

         OSComboBox osbox = createOSComboBox(mInstaller.getDistribution(), mInstaller.getAllDistributions());
         GridBagConstraints osboxConstraints = new GridBagConstraints();
         osboxConstraints.gridx = 1; osboxConstraints.gridy = y_grid_index; osboxConstraints.gridwidth = 5;
         osboxConstraints.insets = new Insets(5, 0, 0, 5); osboxConstraints.weightx = 1.0;
         osboxConstraints.fill = GridBagConstraints.HORIZONTAL;
         container.add(osbox, osboxConstraints);
         y_grid_index++;
      }

      JLabel userLabel = new JLabel("Run as user:");
      GridBagConstraints userLabelConstraints = new GridBagConstraints();
      userLabelConstraints.gridx = 0; userLabelConstraints.gridy = y_grid_index;
      userLabelConstraints.insets = new Insets(5, 5, 0, 5); userLabelConstraints.anchor = GridBagConstraints.WEST;
      container.add(userLabel, userLabelConstraints);

      final JTextField userField = new JTextField(mInstaller.getUser(), 20);
      GridBagConstraints userFieldConstraints = new GridBagConstraints();
      userFieldConstraints.gridx = 1; userFieldConstraints.gridy = y_grid_index; userFieldConstraints.gridwidth = 5;
      userFieldConstraints.insets = new Insets(5, 0, 0, 5); userFieldConstraints.weightx = 1.0;
      userFieldConstraints.fill = GridBagConstraints.HORIZONTAL;
      container.add(userField, userFieldConstraints);
      y_grid_index++;

      JLabel runLevelLabel = new JLabel("Select Run Levels:");
      GridBagConstraints runLevelConstraints = new GridBagConstraints();
      runLevelConstraints.gridx = 0; runLevelConstraints.gridy = y_grid_index;
      runLevelConstraints.insets = new Insets(5, 5, 0, 5);
      runLevelConstraints.fill = GridBagConstraints.VERTICAL;
      runLevelConstraints.anchor = GridBagConstraints.WEST;
      container.add(runLevelLabel, runLevelConstraints);

      // gridx equals the run level, so level 2 sits in column 2 through level 5 in column 5,
      // leaving column 1 empty beside the label in column 0.
      for (int i = 2; i <= 5; i++) {
         RunLevelCheck box = createRunLevelCheckbox(i);
         GridBagConstraints boxConstraints = new GridBagConstraints();
         boxConstraints.gridx = i; boxConstraints.gridy = y_grid_index; boxConstraints.weightx = 1.0;
         boxConstraints.insets = new Insets(5, 0, 0, 5);
         boxConstraints.fill = GridBagConstraints.HORIZONTAL;
         boxConstraints.anchor = GridBagConstraints.NORTH;
         container.add(box, boxConstraints);
      }
      y_grid_index++;

      // weighty 1.0 makes this panel absorb all spare vertical space, which keeps the rows above
      // packed at the top.
      JPanel filler = new JPanel();
      filler.setBackground(container.getBackground());
      GridBagConstraints fillerConstraints = new GridBagConstraints();
      fillerConstraints.gridx = 0; fillerConstraints.gridy = y_grid_index;
      fillerConstraints.weightx = 1.0; fillerConstraints.weighty = 1.0;
      fillerConstraints.gridwidth = 6; fillerConstraints.fill = GridBagConstraints.BOTH;
      container.add(filler, fillerConstraints);

      // The wizard's existing listeners are captured before this step adds its own, so they can be
      // restored and replayed once the step lets the user move on.
      final ActionListener[] oldNextListeners = GUIHelper.saveListeners(nextButton);
      final ActionListener[] oldPrevListeners = GUIHelper.saveListeners(prevButton);

      // Validation runs before the wizard's own next handling; any early return keeps the wizard
      // on this step with the step's listeners still attached.
      nextButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            String user = userField.getText();
            if ((user == null) || (user.trim().length() == 0)) {
               JOptionPane.showMessageDialog(container,
                  "Blank user names are not allowed for the init.d scripts.",
                  "Invalid User Name", JOptionPane.ERROR_MESSAGE);
               return;
            }
            if (user.indexOf(' ') != -1) {
               JOptionPane.showMessageDialog(container,
                  "The provided user name '" + user + "' is not valid.\n" +
                   "User names cannot contain spaces.",
                  "Invalid User Name", JOptionPane.ERROR_MESSAGE);
               return;
            }
            if (!isLocalUser(user)) {
               // Only an explicit No stops here; closing the dialog returns a value other than
               // NO_OPTION, so it counts as continuing.
               int rc = JOptionPane.showConfirmDialog(container, NON_LOCAL_USER_TEXT.replaceAll("@USER@", user) + "\n" +
                  "Do you wish to continue with the selected user?", "Warning", JOptionPane.YES_NO_OPTION);
               if (rc == JOptionPane.NO_OPTION) {
                  return;
               }
            }
            // The user is stored only after passing every check. The original listeners are then
            // restored and each receives the same event, so the wizard advances as if it had been
            // clicked normally.
            mInstaller.setUser(user);
            GUIHelper.restoreListeners(nextButton, oldNextListeners);
            GUIHelper.restoreListeners(prevButton, oldPrevListeners);
            for (ActionListener l : oldNextListeners) {
               l.actionPerformed(e);
            }
         }
      });

      // Going back restores and replays the wizard's listeners without validating, and the text in
      // the user field is not stored.
      prevButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            GUIHelper.restoreListeners(nextButton, oldNextListeners);
            GUIHelper.restoreListeners(prevButton, oldPrevListeners);
            for (ActionListener l : oldPrevListeners) {
               l.actionPerformed(e);
            }
         }
      });

      // Set as soon as the form is built, not when Next is accepted.
      mUserInputObtained = true;
   }

   /**
    * Treats a user as local when some line of /etc/passwd begins with the name followed by a
    * colon; for example, "agent" matches "agent:x:1001:...". Any IOException yields false, so an
    * unreadable file makes every user look non-local and triggers the warning.
    */
   private boolean isLocalUser(String user) {
      BufferedReader passwd = null;
      boolean result;
      try {
         passwd = new BufferedReader(new FileReader("/etc/passwd"));
         String line = passwd.readLine();
         result = false;
         while (line != null) {
            if (line.startsWith(user + ":")) {
               result = true;
               break;
            }
            line = passwd.readLine();
         }
         // The reader is closed on the normal path and then nulled, so the finally block, which
         // covers the exception path, is not handed the same reader twice.
         CommonFileUtil.close(passwd);
         passwd = null;
      } catch (IOException e) {
         CAT.log("couldNotReadPasswd", e);
         result = false;
      } finally {
         CommonFileUtil.close(passwd);
      }
      return result;
   }

   /**
    * Console counterpart of the form. It returns false as soon as the user enters back input or a
    * menu returns '\0', and returns true only after every prompt has been answered.
    */
   public boolean getUserInput(BufferedReader in, PrintStream out) throws IOException {
      ConsoleHelper.printText(out, getIntroText(TEXT));
      out.println();
      out.println("  ** If you choose not to install the init.d script, an         **");
      out.println("  ** installation script will still be generated for later use. **");
      out.println("  ** You should still configure the script even if you do not   **");
      out.println("  ** plan to install it right now.                              **");
      if (!ConsoleHelper.pressEnterToContinue(in, out)) return false;

      // Menu rows are numbered 1..n, plus 0 to keep the current choice, and the default is the
      // selected distribution's number. For example, with three distributions and the second
      // selected, the rows are 1, 2 (selected), 3 and 0, with default '2'. If nothing matches,
      // default_action stays 0.
      UnixDistro[] distros = mInstaller.getAllDistributions();
      if (distros.length > 1) {
         int default_action = 0;
         String[][] distroMenu = new String[distros.length + 1][2];
         for (int i = 0; i < distros.length; i++) {
            distroMenu[i][0] = String.valueOf(i + 1);
            if (mInstaller.getDistribution().equals(distros[i])) {
               distroMenu[i][1] = distros[i].toString() + " (selected)";
               default_action = i + 1;
            } else {
               distroMenu[i][1] = distros[i].toString();
            }
         }
         distroMenu[distros.length][0] = "0";
         distroMenu[distros.length][1] = "Quit and continue with the next step";
         out.println("");
         out.println("Select the Unix/Linux distribution:");
         out.println("");
         char response = ConsoleHelper.getMenuResponse(distroMenu, out, in, Integer.toString(default_action).charAt(0));
         if (response == '\0') return false;

         // The response is a single digit. An answer of 2 selects distribution index 1, while 0
         // leaves the installer's distribution unchanged.
         int index = Integer.valueOf(String.valueOf(response));
         if (index > 0) {
            mInstaller.setDistribution(index - 1);
         }
      }

      // Repeats until a user is accepted. Blank input takes the installer's current user as the
      // default, a name with spaces re-prompts, and a non-local name needs confirmation.
      boolean done = false;
      String user;
      while (!done) {
         out.println("");
         out.print("Enter the user the service will run as (default: " + mInstaller.getUser() + "): ");
         out.flush();
         user = ConsoleHelper.readLine(in);
         if (ConsoleHelper.isBackInput(user)) return false;
         if ((user == null) || (user.trim().length() == 0)) {
            user = mInstaller.getUser();
         }
         if (user.indexOf(' ') != -1) {
            out.println("The provided user name '" + user + "' is not valid.");
            out.println("User names cannot contain spaces.");
            continue;
         }
         if (!isLocalUser(user)) {
            out.println("");
            String text = ("    WARNING: " + NON_LOCAL_USER_TEXT).replaceAll("@USER@", user);
            // Indents every continuation line of the warning by four spaces so it lines up under
            // the "WARNING:" prefix.
            text = text.replaceAll("\\n", "\n    ");
            out.println(text);
            String line = null;
            do {
               out.println();
               out.print("Do you wish to continue with the selected user? [Y/N] (default: Y) ");
               out.flush();
               line = ConsoleHelper.readLine(in);
               if (ConsoleHelper.isBackInput(line)) return false;
            } while (!ConsoleHelper.isValidYesNoInput(line) && !line.equals(""));
            if (ConsoleHelper.isNoResponse(line)) {
               continue;
            }
         }
         mInstaller.setUser(user);
         done = true;
      }

      // Probes levels 2 to 5. If none is supported, both the run-level menu and the install
      // question are skipped in favour of the manual-install notice.
      boolean have_run_levels = false;
      for (int i = 2; i <= 5; i++) {
         if (mInstaller.isRunLevelSupported(i)) {
            have_run_levels = true;
            break;
         }
      }
      if (have_run_levels) {
         // Each row's key is the level number itself, and its text is only the " (selected)"
         // marker. For example, with levels 3 and 5 supported and 3 active, the rows are {3,"
         // (selected)"}, {5,""} and {0,"Quit..."}.
         List<String[]> levels = new ArrayList<String[]>();
         for (int i = 2; i <= 5; i++) {
            if (mInstaller.isRunLevelSupported(i)) {
               String[] item = { String.valueOf(i), mInstaller.isRunlevelActive(i) ? " (selected)" : "" };
               levels.add(item);
            }
         }
         String[] item = { "0", "Quit and continue with the next step" };
         levels.add(item);
         out.println("");
         out.println("Select the numeric run levels at which the service will be started.");
         out.println("Selecting a run level will toggle it.");
         String[][] rlMenu = new String[levels.size()][2];
         levels.toArray(rlMenu);
         boolean finished = false;
         while (!finished) {
            out.println();
            char response = ConsoleHelper.getMenuResponse(rlMenu, out, in, '0');
            if (response == '\0') return false;

            // A nonzero answer is the run level to toggle. Afterwards every row's marker except
            // the final Quit row is recomputed from the installer, so the next menu shows current
            // state.
            int index = Integer.valueOf(String.valueOf(response));
            if (index == 0) {
               finished = true;
            } else {
               if (mInstaller.isRunlevelActive(index)) {
                  mInstaller.removeRunLevel(index);
               } else {
                  mInstaller.addRunLevel(index);
               }
               for (int i = 0; i < (rlMenu.length - 1); i++) {
                  int level = Integer.valueOf(rlMenu[i][0]);
                  rlMenu[i][1] = mInstaller.isRunlevelActive(level) ? " (selected)" : "";
               }
            }
         }

         // The install question is asked only as root. Empty input keeps the existing flag, and
         // invalid input repeats the question.
         if (ProcessInfo.isRoot()) {
            out.println("");
            finished = false;
            while (!finished) {
               String defaultOption = shouldInstallService() ? "Y" : "N";
               out.print("Would you like to install the generated init.d script? [Y/N] (default: " + defaultOption + "): ");
               out.flush();
               String install = ConsoleHelper.readLine(in);
               if (ConsoleHelper.isBackInput(install)) return false;

               boolean isDefault = ((install == null) || (install.length() == 0));
               if (!isDefault && !ConsoleHelper.isValidYesNoInput(install)) {
                  continue;
               }
               finished = true;
               if (!isDefault) {
                  setShouldInstallService(ConsoleHelper.isYesResponse(install));
               }
            }
         }
      } else {
         out.println("");
         out.println("Unable to determine which run levels are available");
         out.println("on this platform. You will need to manually install");
         out.println("the generated startup script using the method that");
         out.println("appropriate for the current platform.");
      }

      mUserInputObtained = true;
      return true;
   }

   /**
    * The order matters. The script is generated first, then the installer is built from it, then
    * the already-installed state is read, and only then is anything installed or removed. A
    * failure in either generation step records an error and returns before any install work.
    */
   public void applyChanges(Configuration cfg, WizardStepContext context) {
      if (!mUserInputObtained) {
         setShouldInstallService(false);
      }

      File installDir = cfg.getInstallDirectory();
      // Both generated files land in INSTALL_DIR/state/default, the same location the intro text
      // tells the user about.
      File stateDir = new File(installDir, "state/default");

      File script;
      try {
         script = mInstaller.generateInitdScript(stateDir, installDir);
      } catch (IOException e) {
         CAT.log("couldNotGenerateScript", new Object[]{stateDir }, e);
         context.addError("Could not generate the init.d script in " + stateDir, e);
         return;
      }

      CAT.debug("Generated init.d script: " + script.getAbsolutePath());
      File installerScript;
      try {
         installerScript = mInstaller.generateInitdInstaller(stateDir, installDir, script);
         context.addSummary("Created init.d installer script: " + installerScript.getAbsolutePath());
      } catch (IOException ioe) {
         CAT.log("couldNotGenerateScript", ioe);
         context.addError("Could not generate the init.d script installer", ioe);
         return;
      }
      // The already-installed state is taken from the installer after generation and stored in the
      // superclass, where the branches below read it.
      setAlreadyInstalled(mInstaller.isAlreadyInstalled());

      boolean isRoot = ProcessInfo.isRoot();
      // There are three outcomes. As root with install on, the script is installed unless it is
      // already present. As root with install off, an existing script is removed. As non-root, the
      // step only records that the files were kept for later.
      if (isRoot && shouldInstallService()) {
         CAT.debug("Installing init.d scripts");
         if (!isAlreadyInstalled()) {
            try {
               mInstaller.installInitdScript(installerScript);
               context.addSummary("init.d script installed and activated");
            } catch (IOException e) {
               CAT.log("couldNotInstall", new Object[]{installerScript}, e);
               context.addError("Could not install the init.d script", e);
            }
         } else {
            context.addSummary("init.d script already installed, not overwriting it.");
         }
      } else if (isRoot && !shouldInstallService()) {
          CAT.debug("Existing UNIX init.d scripts will be removed");
          if (isAlreadyInstalled()) {
             try {
                mInstaller.uninstallInitdScript(installerScript);
                context.addSummary("Existing init.d scripts removed");
             } catch (IOException e) {
                // The failure message names the target location from the currently selected
                // distribution rather than the installer script's path.
                String dest = mInstaller.getDistribution().getLocation();
                CAT.log("couldNotUninstall", new Object[] { dest }, e);
                context.addError("Could not uninstall the init.d script from " + dest , e);
             }
          }
      } else {
         context.addSummary("Since this installation is not being performed by a user\n" +
            "with root privileges, the init.d script will not be installed.\n" +
            "A copy of the script and the script installer have been saved\n" +
            "in the state directory for later use.");
      }
   }

   /**
    * The box starts checked when the level is active, and its listener adds or removes the level
    * as it is toggled. Unsupported levels are still shown but disabled, so the user cannot change
    * them.
    */
   private RunLevelCheck createRunLevelCheckbox(int level) {
      final RunLevelCheck box = new RunLevelCheck("" + level, mInstaller.isRunlevelActive(level), level);
      box.setBackground(Color.WHITE);
      box.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            if (box.isSelected()) {
               mInstaller.addRunLevel(box.mLevel);
            } else {
               mInstaller.removeRunLevel(box.mLevel);
            }
         }
      });
      if (!mInstaller.isRunLevelSupported(level)) {
         box.setEnabled(false);
      }
      return box;
   }

   private String getIntroText(String input) {
      return input.replaceAll("@STATE_DIR@", Matcher.quoteReplacement("INSTALL_DIR/state/default"));
   }

   private static final String TEXT =
      "The agent manager can be configured to start when this host is rebooted by " +
      "adding an init.d-style script. If the installation is not being done by the " +
      "root user, then an init.d installation script will be generated in the " +
      "@STATE_DIR@ directory for later use.\n\n" +
      "If you choose to have the agent manager run as a different user, " +
      "that user must already exist on the system. This user will become the " +
      "owner of the default state directory and all files within it.\n\n" +
      "If you want to customize the init.d-style script, a copy of it is saved in " +
      "@STATE_DIR@ directory\n";


   private static final String NON_LOCAL_USER_TEXT =
      "The selected user, '@USER@', does not appear to be a local user account.\n" +
      "While it is possible to run the agent manager as a network user,\n" +
      "this may cause problems during system startup/reboot as the network service\n" +
      "that provides user authentication information may not be available. Selecting\n" +
      "a local user is recommended.";


   /**
    * Carries its run level as a field so the toggle listener does not have to parse the label
    * text.
    */
   private static final class RunLevelCheck extends JCheckBox {
      private static final long serialVersionUID = 1L;
      private final int mLevel;
      RunLevelCheck(String label, boolean checked, int level) {
         super(label, checked);
         mLevel = level;
      }
   }

   /**
    * The combo box's item index is passed directly to setDistribution, so items must keep the same
    * order as the array the installer indexes. A selected index of -1 means nothing is selected
    * and is ignored.
    */
   private OSComboBox createOSComboBox(UnixDistro current, UnixDistro[] distros) {
      OSComboBox box = new OSComboBox(current, distros);
      box.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            JComboBox cb = (JComboBox) e.getSource();
            if (cb.getSelectedIndex() >= 0) {
               mInstaller.setDistribution(cb.getSelectedIndex());
            }
         }
      });
      return box;
   }

   /**
    * The current distribution is matched by its toString text rather than by equals, and the
    * matching item is preselected. The action listener is attached only after construction, so
    * this preselection does not call setDistribution.
    */
   private static final class OSComboBox extends JComboBox {
      private static final long serialVersionUID = 1L;
      OSComboBox(UnixDistro current, UnixDistro[] distros) {
         for (int i = 0; i < distros.length; i++) {
            addItem(distros[i].toString());
            if (distros[i].toString().equals(current.toString())) {
               setSelectedIndex(i);
            }
         }
      }
   }
}
