/*
 * Runs a console menu that lets the user add, list and delete collector definitions, then stores
 * the list and a CRON flag in AgentInfo. The menu loop in getInputFromConsole calls
 * getCollectorFromConsole, which asks about one collector and appends it to mCollectors. It also
 * calls writeCollectors, whose 1-based numbering is what the delete option expects. mCollectors
 * belongs to the instance, so collectors added on an earlier visit to this step are still present
 * on the next one. finish does nothing, so the values put into AgentInfo are this step's only
 * output.
 */
package com.raldaro.glue.tools.wizards.newagent.plugin;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.ui.ConsoleHelper;
import com.raldaro.glue.core.ui.WizardStepContext;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.Collector;
import com.raldaro.glue.tools.compiler.agentdef.schema.current.CollectorIntervalUnits;
import com.raldaro.glue.tools.validators.JavaIdentifier;
import com.raldaro.glue.tools.wizards.newagent.AgentInfo;
import com.raldaro.glue.tools.wizards.newagent.NewAgentPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Define the agent's collectors
 */
public class Collectors implements NewAgentPlugin {
    /**
     * Records NumberFormatExceptions that are handled by prompting again instead of being passed
     * to the caller.
     */
    private static final LogCategory CAT = LogCategory.getInstance(Collectors.class);
    /**
     * Contains the collected collector definitions. This is populated
     * as the user adds more collectors using {@link #getInputFromConsole}
     * and stored in the current {@link AgentInfo}.
     */
    private final List<Collector> mCollectors = new ArrayList<Collector>();

    private static final String TEXT =
        "Add collectors here. Each collector will be automatically called by FglAM\n" +
        "based on the frequency specified. For asynchronous agents (the default) it is\n" +
        "possible for multiple collectors to be active at one time.\n" +
        "\n" +
        "Each collector specified will have an associated Java method for it in the\n" +
        "generated agent code.";

    public String getName() { return "Collectors"; }

    public boolean requiresInput() { return true; }

    public boolean getInputFromConsole (AgentInfo info,
                                        BufferedReader in,
                                        PrintStream out) throws IOException {
        for (final String line : ConsoleHelper.breakLines(TEXT)) out.println(line);

        // The first entry of each row is the character that getMenuResponse returns and that the
        // switch cases below match on.
        String[][] menuItems = {
            { "1", "Add a new collector",           },
            { "2", "List configured collectors",    },
            { "3", "Delete a configured collector", },
            { "0", "Continue with the next step", },
        };
        // Collects the CRON need across every collector added during this call. Once it is true it
        // stays true.
        boolean cronNeeded = false;
        String userInput = "";
        boolean finished = false;
        while (!finished) {
            switch (ConsoleHelper.getMenuResponse(menuItems, out, in)) {
            // A NUL character from getMenuResponse ends the step with false, and nothing from this
            // call is put into info.
            case '\000':
                return false;

            /* Continue with the next step in the agent creation wizard */
            case '0':
                // Continuing with no collectors needs confirmation. Empty input or a yes finishes;
                // any other valid answer returns to the menu.
                if (mCollectors.isEmpty()) {
                    do {
                        out.println();
                        out.print("There are no collectors configured.  Are you sure you want to continue? [Y/N] (default: Y):  ");
                    } while (!ConsoleHelper.isValidYesNoInput(userInput = ConsoleHelper.readLine(in)));
                    if (userInput.length() == 0 ||
                        ConsoleHelper.isYesResponse(userInput)) {
                        finished = true;
                    }
                } else {
                    finished = true;
                }
                break;

            /* Add a new collector at the end of the collector list */
            case '1':
                // The method call comes first in the || so that it is always run. Written as
                // cronNeeded || get..., the call would be skipped once cronNeeded became true, and
                // no more collectors could be added.
                cronNeeded = getCollectorFromConsole(out,in) || cronNeeded;
                break;

            /* List the configured collectors */
            case '2':
                out.println();
                writeCollectors( out );
                out.println();
                break;

            /* Delete a configured collector */
            case '3':
                out.println();
                writeCollectors( out );
                out.println();

                out.print("Which collector would you like to delete?  ");
                try {
                    userInput = ConsoleHelper.readLine(in);
                    // Menu numbers are 1-based, so entering 2 gives index 1 and removes the second
                    // listed collector. Entering 0, or a number past the end, fails the range test
                    // and only prints a message.
                    int index = Integer.valueOf(userInput).intValue()-1;
                    if (( 0 <= index) && ( index < mCollectors.size())) {
                        mCollectors.remove(index);
                        out.println("The collector has been deleted.");
                    } else {
                        out.println("There is no collector " + userInput);
                    }
                } catch (NumberFormatException e) {
                    // Non-numeric input such as "abc" makes Integer.valueOf throw. The error is
                    // logged and reported, and the menu is shown again.
                    CAT.ignoreException("User entered a bad number", e);
                    out.println(userInput + " is not a valid collector number.");
                }
                break;
            }
        }
        // With an empty list neither key is put, so collectors and enableCronCollectors are absent
        // rather than empty or false.
        if (!mCollectors.isEmpty()) {
            info.put("collectors", mCollectors);
            info.put("enableCronCollectors", cronNeeded);
        }

        return true;

    }

    /**
     * Create a single new collector by interviewing the user.
     *
     * @return {@code true} if the newly added collector requires
     *  CRON scheduling support, {@code false} otherwise.
     */
    private boolean getCollectorFromConsole(PrintStream out, BufferedReader in) throws IOException {
        // The keys 1 to 4 map in the switch below to SECONDS, MINUTES, HOURS and DAYS.
        final String[][] timeunitMenuItems = {
            { "1", "Seconds" },
            { "2", "Minutes" },
            { "3", "Hours"   },
            { "4", "Days"    },
        };
        boolean needsCron = false;

        out.println();
        out.println("Currently, only the most basic fields of collectors are supported.");
        out.println("If you want to add one or more fast modes for the specified collector");
        out.println("you will need to edit the generated agent-definition.xml file manually");
        out.println();

        String userInput = null;

        final Collector collector = new Collector();

        out.print("Enter the (human readable) name of the collector: ");
        out.flush();
        userInput = ConsoleHelper.readLine(in).trim();
        // An empty name abandons the interview with false and adds nothing to mCollectors.
        if (userInput.length() == 0 ) return needsCron;
        collector.setName( userInput );

        // The suggested method name is derived from the human-readable name and is used when the
        // user just presses Enter. It is still checked by isValidIdentifier, like typed input.
        final String defaultJavaMethodName = JavaIdentifier.convertNameToIdentifier(collector.getName());
        // Repeats until a valid identifier is set. The exit test relies on getMethodName staying
        // null until setMethodName is called.
        do {
            out.print("Enter the Java method name of the collector: [default " + defaultJavaMethodName + "] ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
            if (userInput.length() == 0 ) userInput = defaultJavaMethodName;
            if (!JavaIdentifier.isValidIdentifier(userInput)) {
                out.println(" ** " + userInput + " is not a valid Java method name");
            } else {
                collector.setMethodName(userInput);
            }
        } while ( collector.getMethodName() == null );


        // Empty input leaves this loop at once and counts as the default N. Any other input must
        // be a valid yes or no answer.
        do {
            out.print("Do you wish to use CRON scheduling for this collector? [Y/N] (default N): ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
        } while (userInput.length() != 0 && !ConsoleHelper.isValidYesNoInput(userInput));

        /* Do CRON scheduling? */
        needsCron = ConsoleHelper.isYesResponse(userInput);
        // CRON collectors store the unit CRON and keep the raw schedule string as the value, which
        // writeCollectors prints in quotes.
        if (needsCron) {
            collector.setUnit(CollectorIntervalUnits.CRON);

            out.print("Enter the CRON string for this collector: ");
            out.flush();
            userInput = ConsoleHelper.readLine(in).trim();
            // An empty CRON string cancels this collector. It is not added, and the method returns
            // needsCron, which is true at this point.
            if (userInput.length() == 0) {
                out.println();
                out.println("  ** input cancelled **");
                return needsCron;
            }

            collector.setValue(userInput);

        /* Don't do CRON scheduling */
        } else {
            do {
                out.println("What timeout should be used when scheduling this collector:");
                switch (ConsoleHelper.getMenuResponse(timeunitMenuItems, out, in)) {
                // A NUL menu response abandons the collector and returns false, even though a name
                // and method name were already entered.
                case '\000':
                    return false;
                case '1':
                    collector.setUnit(CollectorIntervalUnits.SECONDS);
                    break;
                case '2':
                    collector.setUnit(CollectorIntervalUnits.MINUTES);
                    break;
                case '3':
                    collector.setUnit(CollectorIntervalUnits.HOURS);
                    break;
                case '4':
                    collector.setUnit(CollectorIntervalUnits.DAYS);
                    break;
                // Any other key leaves the unit null, so the loop shows the time-unit menu again.
                default:
                    break;
                }
            } while (collector.getUnit() == null);

            do {
                out.print("How many " + collector.getUnit() + " should there be between collections: ");
                out.flush();
                userInput = ConsoleHelper.readLine(in).trim();

                try {
                    // parseInt serves only as a check. "15" is accepted and stored as the string
                    // "15", while "" or "1.5" throws and the prompt repeats until getValue is
                    // non-null.
                    Integer.parseInt(userInput);
                    /* This will only get executed if the user input can be parsed as an integer */
                    collector.setValue(userInput);

                } catch (final NumberFormatException nfe) {
                    CAT.ignoreException("User will be reprompted for a valid number", nfe);
                    out.println("  ** " + userInput + " is not a valid integer");
                }
            } while (collector.getValue() == null);
        }

        // Reached only when every prompt succeeded. Each early return above leaves mCollectors
        // unchanged.
        mCollectors.add(collector);

        out.println();

        return needsCron;
    }

    public void finish (final AgentInfo info, WizardStepContext context) {
    }

    private void writeCollectors(final PrintStream out) {
        out.println("Currently configured collectors:");
        // Numbering starts at 1 to match the delete option, which subtracts 1 from the number
        // entered. An empty list prints only the heading and a blank line.
        int i = 1;
        for ( final Collector c : mCollectors ) {
            out.print(" [" + i + "]  " +
                      c.getName() + " (methodName " +
                      c.getMethodName() + ")");
            // CRON collectors show their schedule string. All others show the numeric value
            // followed by the unit's string form.
            if (c.getUnit() != CollectorIntervalUnits.CRON) {
                out.print(" (every " + c.getValue() + " " + c.getUnit() + ")");
            } else {
                out.print(" (CRON schedule '" + c.getValue() + "')");
            }
            out.println();
            i++;
        }
        out.println();
    }
}
