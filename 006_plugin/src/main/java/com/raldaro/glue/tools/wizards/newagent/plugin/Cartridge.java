/*
 * Asks on the console for the cartridge name and version of the new agent and stores them in
 * AgentInfo under cartridgeName and cartridgeVersion. Each prompt repeats until the trimmed input
 * passes its check. finish does nothing, because all of the work happens during input.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class Cartridge implements NewAgentPlugin {

    private static final String TEXT =
        "Specify the name and version of the cartidge this agent\n" +
        "will be part of. The cartridge name cannot contains spaces\n" +
        "or punctuation.";

    public String getName() { return "Cartridge Name and Version"; }

    public boolean requiresInput() { return true; }

    public boolean getInputFromConsole(AgentInfo info,
                                       BufferedReader in,
                                       PrintStream out) throws IOException {
        String userInput;

        for (String s : ConsoleHelper.breakLines(TEXT)) out.println(s);

        boolean isValidName = false;
        do {
            out.println();
            out.print("Cartridge name: ");

            isValidName = false;
            userInput = ConsoleHelper.readLine(in);
            // A back response ends the step with false before anything is stored. At the version
            // prompt below, by contrast, cartridgeName has already been put into info.
            if (ConsoleHelper.isBackInput(userInput)) return false;
            userInput = userInput.trim();

            if (userInput.length() == 0) {
                out.println(" ** The cartridge name is required and cannot be blank **");
            } else if (!userInput.matches("[\\w\\d_-]+")) {
                out.println(" ** The cartridge name '" + userInput + "' is not valid **");
            } else {
                isValidName = true;
            }
        } while (!isValidName);

        info.put("cartridgeName", userInput);

        do {
            out.println();
            out.print("Cartridge version [default 1.0.0]: ");

            isValidName = false;
            userInput = ConsoleHelper.readLine(in);
            if (ConsoleHelper.isBackInput(userInput)) return false;
            userInput = userInput.trim();

            // Empty input is replaced by the default before the whitespace check, so pressing
            // Enter yields 1.0.0.
            if (userInput.length() == 0) userInput = "1.0.0";
            // Only whitespace is rejected here. Any other text, such as "2.0-beta", is stored as
            // the version unchanged.
            if (userInput.matches(".*\\s.*")) {
                out.println(" ** The cartridge version '" + userInput + "' is not valid. No spaces are allowed **");
            } else {
                isValidName = true;
            }
        } while (!isValidName);

        info.put("cartridgeVersion", userInput);

        return true;
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        /* Do nothing */
    }

}
