/*
 * Console step that collects the agent's name and Java package and two yes/no choices: whether to
 * include third-party libraries and whether to build a simulator cartridge. Each prompt repeats
 * until its input passes validation. A back input at any prompt returns false at once, leaving in
 * the info any values already put there by earlier prompts. Results go into the info as agentName,
 * agentPackage, extraLibs and buildSimulator, the last two as booleans, and finish does nothing.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.validators.JavaIdentifier;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class AgentName implements NewAgentPlugin {

    private static final String TEXT =
            "Specify the name of the new agent and the Java package that.\n" +
            "its source code will reside in.\n\n" +
            "The name must be a valid Java identifier.";

    public AgentName() {
    }

    public String getName() {
        return "Agent Name";
    }

    public boolean requiresInput() {
        return true;
    }

    public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException {
        for (String s : ConsoleHelper.breakLines(TEXT)) {
            out.println(s);
        }
        boolean isValidName;
        String userInput;
        do {
            out.println();
            out.print("Agent name: ");
            // Reset on every pass so that only an identifier accepted on this pass ends the loop.
            isValidName = false;
            if (ConsoleHelper.isBackInput(userInput = ConsoleHelper.readLine(in))) {
                return false;
            }
            // Trimmed before validation and storage, so surrounding spaces never reach the info.
            userInput = userInput.trim();
            if (!JavaIdentifier.isValidIdentifier(userInput)) {
                out.println(" ** The agent name '"+userInput+"' is not a valid Java identifier **");
            } else {
                isValidName = true;
            }
        } while (!isValidName);
        info.put("agentName", userInput);

        // get the package
        do {
            out.println();
            out.print("Agent package: ");
            if (ConsoleHelper.isBackInput(userInput = ConsoleHelper.readLine(in))) {
                return false;
            }
            userInput = userInput.trim();
            // isValidName is still true from the name loop, so each branch here sets it
            // explicitly.
            if (JavaIdentifier.isValidPackage(userInput)) {
                isValidName = true;
            } else {
                out.println(" ** The agent package '"+userInput+"' is not a valid Java package name **");
                isValidName = false;
            }
        } while (!isValidName);
        info.put("agentPackage", userInput);

        do {
            out.println();
            out.print("Would you like to include any 3rd party libraries? [Y/N] (default: N):  ");
            if (ConsoleHelper.isBackInput(userInput = ConsoleHelper.readLine(in))) {
                return false;
            }
        } while (!ConsoleHelper.isValidYesNoInput(userInput));
        // Stored as the Boolean result of isYesResponse, not as the raw answer text.
        info.put("extraLibs", ConsoleHelper.isYesResponse(userInput));

        do {
            out.println();
            out.print("Would you like to have a simulator cartridge created for the agent? [Y/N] (default: N):  ");
            if (ConsoleHelper.isBackInput(userInput = ConsoleHelper.readLine(in))) {
                return false;
            }
        } while (!ConsoleHelper.isValidYesNoInput(userInput));
        info.put("buildSimulator", ConsoleHelper.isYesResponse(userInput));

        return true;
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        // NOOP
    }
}
