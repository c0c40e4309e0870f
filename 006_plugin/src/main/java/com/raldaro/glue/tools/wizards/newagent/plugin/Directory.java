/*
 * Chooses and checks the root directory for the new agent's source tree during input, then creates
 * it and a fixed set of subdirectories in finish. getInputFromConsole builds a default path from
 * the home directory (or C: on Windows) and the agentName already in AgentInfo. It checks the
 * chosen path through DirectoryCheck, confirms creating a missing directory or reusing a non-empty
 * one, and stores the File under destinationDirectory. finish reads that key back, so
 * getInputFromConsole must have completed first. finish also reads the optional extraLibs flag.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.common.util.SysInfo;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.validators.DirectoryCheck;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

public class Directory implements NewAgentPlugin {
    private static final LogCategory CAT = LogCategory.getInstance(Directory.class);
    private static final String TEXT =
        "Enter a directory that will serve as the root of the new\n" +
        "agent source tree. All agent artifacts will be placed in\n" +
        "this directory or its subdirectories.";

    /* The set of characters that are not valid in the destination directory */
    private static final String INVALID_CHARS = ":!;`$\"+#";

    public String getName() { return "Agent base directory"; }

    public boolean requiresInput() { return true; }

    public boolean getInputFromConsole (AgentInfo info,
                                        BufferedReader in,
                                        PrintStream out) throws IOException {
        String baseDir;
        if (SysInfo.isWindows()) {
            baseDir = "C:";
        } else {
            baseDir = System.getenv("HOME");
        }
        // For example, an agentName of "Disk" on a non-Windows system gives the home directory,
        // then a fixed folder, then Disk, joined with File.separator.
        baseDir = baseDir + File.separator + "Quest_Software" + File.separator + info.getString("agentName");
        File destDir = (new File(baseDir)).getAbsoluteFile();
        String userInput = null;

        for (String s : ConsoleHelper.breakLines(TEXT)) out.println(s);

        do {
            out.println();
            out.println("Install directory (default: " + destDir + "):  ");
            userInput = ConsoleHelper.readLine(in);
            // A back response returns false without storing destinationDirectory.
            if (ConsoleHelper.isBackInput(userInput)) return false;

            // Input that fails isValidPathInput skips the whole body, and the prompt repeats with
            // no message printed here.
            if (ConsoleHelper.isValidPathInput(userInput)) {
                try {
                    // Empty input checks the default path. Otherwise getAbsolutePath resolves
                    // relative input against the working directory.
                    if (userInput.length() == 0 ) {
                        destDir = DirectoryCheck.getValidatedFile(destDir.getAbsolutePath(), 0);
                    } else {
                        destDir = DirectoryCheck.getValidatedFile((new File(userInput)).getAbsolutePath(), 0);
                    }
                } catch (final DirectoryCheck.NotEnoughSpaceException ex) {
                    CAT.ignoreException("Error will be displayed to the user", ex);
                    out.println(ex.getLocalizedMessage());
                    // continue in this do-while(true) jumps to the always-true condition, so the
                    // prompt reappears. destDir keeps its previous value, because the failed check
                    // never assigned it.
                    continue;
                } catch (final DirectoryCheck.CannotWriteException ex) {
                    CAT.ignoreException("Error will be displayed to the user", ex);
                    out.println(ex.getLocalizedMessage());
                    continue;
                } catch (final DirectoryCheck.InvalidCharacterException ex) {
                    CAT.debug("User entered a path that contains unsupported characters.  They " +
                              "will be informed and prompted for a new path.", ex);
                    out.println("The new agent cannot be created in directories that contain the characters " +
                                INVALID_CHARS + ".  Please select a different directory and try again.");
                    continue;
                } catch (final DirectoryCheck.PathValidationException ex) {
                    CAT.ignoreException("Error will be displayed to the user", ex);
                    out.println("The new agent cannot be created in " + userInput + ":  " +
                                      ex.getLocalizedMessage() + ".  Please choose another directory and try " +
                                      "again.");
                    continue;
                }

                // After a successful check destDir already holds the user's path. A rejection from
                // here on therefore makes that rejected path the default shown at the next prompt.
                if (destDir.exists() && !destDir.isDirectory()) {
                    out.println("The directory \"" + destDir.getAbsolutePath() + "\"\n" +
                                      "already exists and is not a directory.  Recheck your path and try again.");
                    continue;
                }

                // Nothing is created yet. A yes or empty answer accepts the path and finish
                // creates it later; any other answer prompts for a path again.
                if (!destDir.exists()) {
                    do {
                        out.println();
                        out.print("The directory \"" + destDir.getAbsolutePath() + "\" does not exist.\n" +
                                         "Would you like to create it?  [Y/N] (default: Y):  ");
                    } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));
                    if (userInput.length() > 0 && !ConsoleHelper.isYesResponse(userInput)) continue;
                }

                // Only existing directories reach list(), since existing non-directories were
                // rejected above and a missing path fails exists().
                if (destDir.exists() && destDir.list().length != 0) {
                    do {
                        out.println();
                        out.print("The directory \"" + destDir.getAbsolutePath() + "\" is not empty.\n" +
                                         "Are you sure you want to create the new agent there?  [Y/N] " +
                                         "(default: Y):  ");
                    } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));
                    if (userInput.length() > 0 && !ConsoleHelper.isYesResponse(userInput)) continue;
                }

                info.put("destinationDirectory", destDir);

                return true;
            }
        } while (true);
    }

    public void finish (AgentInfo info, WizardStepContext context) {

        File destdir = (File) info.get("destinationDirectory");

        CommonFileUtil.mkdirsWithWarning(destdir);
        // If the root cannot be made, an error is reported and no subdirectories are attempted.
        // The results of the subdirectory calls below are not checked.
        if (!destdir.isDirectory()) {
            context.addError( "Could not create the directory " + destdir, null );
            return;
        }
        context.addSummary("Created agent directory " + destdir);

        CommonFileUtil.mkdirsWithWarning(new File(destdir, "config"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "config" + File.separator + "wcf"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "config" + File.separator + "locale"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "src"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "src" + File.separator + "java"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "test"));
        CommonFileUtil.mkdirsWithWarning(new File(destdir, "test" + File.separator + "java"));

        /* Create a libs directory if we need library dependencies */
        if (info.get("extraLibs") != null && (((Boolean)info.get("extraLibs")).booleanValue())) {
            // lib is created only when extraLibs is present and true. A missing key is treated the
            // same as false.
            File libdir = new File( destdir, "lib" );
            CommonFileUtil.mkdirsWithWarning(libdir);
            if (!libdir.isDirectory()) {
                context.addError("Could not create " + libdir + " to hold 3rd party libraries. Reason unknown.",
                    null);
                return;
            }
        }
    }
}
