/*
 * Console step in which the user builds a list of callbacks, each a Java method name with optional
 * typed parameters, through nested numbered menus. The top menu adds, lists or deletes callbacks.
 * Adding a callback asks for its name, then optionally opens a second menu of the same shape for
 * its parameters, where each parameter takes a name and then a type from a menu built from the
 * parameter type enum. Callbacks live in an instance list that this class never clears, so entries
 * from an earlier visit to the step remain, and the list is put into the info under callbacks only
 * when it is non-empty.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallback;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.AgentCallbackParameterType;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Param;
import com.raldaro.glue.tools.validators.JavaIdentifier;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class Callbacks implements NewAgentPlugin {

    private static final LogCategory CAT = LogCategory.getInstance(Callbacks.class);

    /**
     * Callbacks built so far; shared by the menu loop, the add and delete actions and
     * writeCallbacks, and handed by reference to the info when the step completes.
     */
    private final List<AgentCallback> mCallbacks = new ArrayList<AgentCallback>();

    private static final String TEXT =
            "Add callbacks here. Each callback can be invoked remotely from the FMS and is\n" +
            "not part of the standard data collection schedule. Callbacks are optional.\n\n" +
            "Each callback specified will have an associated Java method for it in the\n" +
            "generated agent code.";

    public Callbacks() {
    }

    public String getName() {
        return "Callbacks";
    }

    public boolean requiresInput() {
        return true;
    }

    public boolean getInputFromConsole(AgentInfo info, BufferedReader in, PrintStream out) throws IOException {
        for (String line : ConsoleHelper.breakLines(TEXT)) {
            out.println(line);
        }
        String[][] menuItems = {
            { "1", "Add a new callback" },
            { "2", "List configured callbacks" },
            { "3", "Delete a callback callback" },
            { "0", "Continue with the next step" }
        };
        String userInput = "";
        boolean finished = false;
        while (!finished) {
            // The menu helper returns the chosen key as a char; the numeric 0 below is a different
            // value from the character '0'.
            char response = ConsoleHelper.getMenuResponse(menuItems, out, in);
            switch (response) {
                // Leaves the step without storing the list in the info, even when callbacks were
                // added.
                case 0:
                    return false; // backstep
                case '1':
                    getCallbackFromConsole(out, in);
                    break;
                case '2':
                    out.println();
                    writeCallbacks(out);
                    out.println();
                    break;
                case '3':
                    out.println();
                    writeCallbacks(out);
                    out.println();
                    out.print("Which callback would you like to delete?  ");
                    try {
                        userInput = ConsoleHelper.readLine(in);
                        // Menu numbers are 1-based, so entering 2 removes index 1; out-of-range
                        // numbers and non-numeric input only print a message.
                        int index = Integer.valueOf(userInput) - 1;
                        if (0 <= index && index < mCallbacks.size()) {
                            mCallbacks.remove(index);
                            out.println("The callback has been deleted.");
                        } else {
                            out.println("There is no callback " + userInput);
                        }
                    } catch (NumberFormatException e) {
                        CAT.ignoreException("User entered a bad number", e);
                        out.println(userInput+" is not a valid callback number.");
                    }
                    break;
                case '0':
                    // Leaving with no callbacks asks for confirmation; an empty answer counts as
                    // yes, matching the stated default, and a no returns to the menu.
                    if (mCallbacks.isEmpty()) {
                        do {
                            out.println();
                            out.print("There are no callbacks configured.  Are you sure you want to continue? [Y/N] (default: Y):  ");
                        } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));
                        finished = (userInput.length() == 0) || ConsoleHelper.isYesResponse(userInput);
                    } else {
                        finished = true;
                    }
                    break;
            }
        }
        // An empty list is not stored, so the info has no callbacks key when none were configured.
        if (!mCallbacks.isEmpty()) {
            info.put("callbacks", mCallbacks);
        }
        return true;
    }

    /**
     * Adds the callback to the list only when the name prompt completes and the parameter menu, if
     * entered, is left through option 0; an empty name or a back response discards it.
     */
    private void getCallbackFromConsole(PrintStream out, BufferedReader in) throws IOException {
        String userInput = null;
        AgentCallback callback = new AgentCallback();

        do {
            out.print("Enter the Java method name of the callback: ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
            // An empty name cancels the whole callback rather than prompting again.
            if (userInput.length() == 0) {
                out.println();
                out.println("  ** input cancelled **");
                return;
            } else if (!JavaIdentifier.isValidIdentifier(userInput)) {
                out.println(" ** " + userInput + " is not a valid Java method name");
            } else {
                callback.setName(userInput);
            }
        } while (callback.getName() == null);

        boolean addParams = false;
        do {
            out.print("Do you wish to add parameters to this callback [Y/N] (default N): ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
        } while (userInput.length()!=0 && !ConsoleHelper.isValidYesNoInput(userInput));
        addParams = ConsoleHelper.isYesResponse(userInput);
        if (addParams) {
            String[][] menuItems = {
                { "1", "Add a new parameter" },
                { "2", "List configured parameters" },
                { "3", "Delete a callback parameter" },
                { "0", "Continue with the next step" }
            };
            boolean finished = false;
            while (!finished) {
                char response = ConsoleHelper.getMenuResponse(menuItems, out, in);
                switch (response) {
                    // Returning here drops the callback being built, including any parameters
                    // already added to it.
                    case 0:
                        return; // backstep
                    case '1':
                        // A null result means the parameter prompt was cancelled or backed out, so
                        // nothing is added.
                        Param p = getCallbackParamFromConsole(out, in);
                        if (p!=null) {
                            callback.getParam().add(p);
                        }
                        break;
                    case '2':
                        out.println();
                        writeCallbackParams(out, callback);
                        out.println();
                        break;
                    case '3':
                        out.println();
                        writeCallbackParams(out, callback);
                        out.println();
                        out.print("Which parameter would you like to delete?  ");
                        try {
                            userInput = ConsoleHelper.readLine(in);
                            // Uses the same 1-based numbering as the callback list: entering 1
                            // removes the first parameter.
                            int index = Integer.valueOf(userInput) - 1;
                            if (0 <= index && index < callback.getParam().size()) {
                                callback.getParam().remove(index);
                                out.println("The parameter has been deleted.");
                            } else {
                                out.println("There is no parameter " + userInput);
                            }
                        } catch (NumberFormatException e) {
                            CAT.ignoreException("User entered a bad number", e);
                            out.println(userInput+" is not a valid parameter number.");
                        }
                        break;
                    case '0':
                        // Uses the same confirmation as for callbacks; an empty answer counts as
                        // yes.
                        if (callback.getParam().isEmpty()) {
                            do {
                                out.println();
                                out.print("There are no parameters configured.  Are you sure you want to continue? [Y/N] (default: Y):  ");
                            } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));
                            finished = (userInput.length() == 0) || ConsoleHelper.isYesResponse(userInput);
                        } else {
                            finished = true;
                        }
                        break;
                }
            }
        }
        mCallbacks.add(callback);
        out.println();
    }

    /**
     * Returns a Param with both name and type set, or null when the name is left empty or the type
     * menu is backed out.
     */
    private Param getCallbackParamFromConsole(PrintStream out, BufferedReader in) throws IOException {
        //add a new parameter
        AgentCallbackParameterType[] types = AgentCallbackParameterType.values();
        String[][] typeMenuItems = new String[types.length][2];
        for (int i = 0; i < types.length; i++) {
            // Menu keys are the 1-based positions in values(), and the labels are the schema
            // values of the types.
            typeMenuItems[i] = new String[]{String.valueOf(i + 1), types[i].value()};
        }
        String userInput = null;
        Param p = new Param();
        do {
            out.print("Enter the Java parameter name: ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
            if (userInput.length() == 0) {
                out.println();
                out.println("  ** input cancelled **");
                return null;
            } else if (!JavaIdentifier.isValidIdentifier(userInput)) {
                out.println(" ** " + userInput + " is not a valid Java parameter name");
            } else {
                p.setName(userInput);
            }
        } while (p.getName() == null);
        do {
            out.println("What type is this callback parameter:");
            char response = ConsoleHelper.getMenuResponse(typeMenuItems, out, in);
            switch (response) {
                case 0:
                    return null; // backstep
                // Choosing 0 sets no type, so the loop asks again.
                case '0':
                    break;
                default:
                    // menu entries are numbered from 1
                    int index = Integer.valueOf(String.valueOf(response));
                    p.setType(types[index - 1]);
                    break;
            }
        } while (p.getType() == null);
        return p;
    }

    public void finish(AgentInfo info, WizardStepContext context) {
        // NOOP
    }

    /**
     * Prints each callback as its 1-based number, its name and a parenthesised parameter list such
     * as " [1]  check(type a, type b)", with commas only between parameters, and ends with a blank
     * line.
     */
    private void writeCallbacks(PrintStream out) {
        out.println("Currently configured callbacks:");
        int i = 1;
        for (AgentCallback c : mCallbacks) {
            out.print(" ["+i+"]  "+c.getName()+"(");
            for (int j = 0; j < c.getParam().size(); j++) {
                Param p = c.getParam().get(j);
                out.print(p.getType());out.print(" ");out.print(p.getName());
                if (j<c.getParam().size()-1) {
                    out.print(", ");
                }
            }
            out.print(")");
            out.println();
            ++i;
        }
        out.println();
    }

    /**
     * Prints each parameter of the given callback on its own line with its 1-based number, type
     * and name; these numbers are the ones the delete option expects.
     */
    private void writeCallbackParams(PrintStream out, AgentCallback callback) {
        out.println("Currently configured parameters:");
        int i = 1;
        for (Param p : callback.getParam()) {
            out.print(" ["+i+"]  ");
            out.print(p.getType());out.print(" ");out.print(p.getName());
            out.println();
            ++i;
        }
    }
}
