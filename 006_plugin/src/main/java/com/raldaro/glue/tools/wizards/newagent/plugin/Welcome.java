/*
 * Prints the wizard's introduction, which explains Ctrl+C cancellation and the 'back' command,
 * then waits for the user to press Enter. It stores nothing in AgentInfo and has no work in
 * finish.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

public class Welcome implements NewAgentPlugin {
    public String getName () { return "Introduction"; }

    public boolean requiresInput () { return true; }

    public boolean getInputFromConsole (AgentInfo info,
                                        BufferedReader in,
                                        PrintStream out) throws IOException {
        out.println("This will guide you through the creation of a new agent.\n" +
                    "\n" +
                    "You can cancel this configuration at any time by hitting CTRL+C.\n" +
                    "\n" +
                    "At any time you can enter the command 'back' to return to the previous screen.");
        // The result of pressEnterToContinue is not checked. This step returns true once that call
        // comes back.
        ConsoleHelper.pressEnterToContinue(in, out);
        return true;
    }

    public void finish (AgentInfo info, WizardStepContext results) {
        /* Nothing to do */
    }

}
