/*
 * Static helpers for a line-based console dialogue: reading lines, recognising yes/no and "back"
 * answers, printing and reading single-character menus, and wrapping text to a fixed width. Every
 * read goes through readLine, which turns end of input into an IOException, so callers see a
 * closed stream as an exception rather than as a null answer. Menus are String[][] rows whose
 * first element's first character is the key and whose second element is the text; getMenuResponse
 * shows a menu, checks the answer against those keys and asks again until it gets a valid key, a
 * blank line when a default exists, or "back".
 */
package com.raldaro.glue.core.ui;

import com.raldaro.common.util.CollectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Helper methods to make life easier for Console users
 *
 */
public class ConsoleHelper
{
    /**
     * Matched case-insensitively and only as whole answers by matchesResponse, so "Y" and "YES"
     * match but "ye" or " y" do not.
     */
    private static final String[] YES_RESPONSES = new String[] { "y", "yes" };
    private static final String[] NO_RESPONSES = new String[] { "n", "no" };
    
    public static String readLine(BufferedReader in) throws IOException
    {
        String out = in.readLine();
        // BufferedReader returns null at end of stream; throwing here lets callers treat a closed
        // input as cancellation instead of checking every answer for null.
        if(out == null)
        {
            throw new IOException("Nothing was read");
        }
        return out;
    }

    public static boolean isValidYesNoInput(String input)
    {
        if(input == null)
        {
            return false;
        }
        // An empty answer counts as valid although it is neither yes nor no; isYesResponse and
        // isNoResponse both return false for it.
        if(input.length() == 0)
        {
            return true;
        }
        return isYesResponse(input) || isNoResponse(input);
    }

    public static boolean isBackInput(String input)
    {
        return input != null && input.equalsIgnoreCase("back");
    }

    public static boolean isYesResponse(String input)
    {
        return matchesResponse(input, YES_RESPONSES);
    }

    public static boolean isNoResponse(String input)
    {
        return matchesResponse(input, NO_RESPONSES);
    }

    public static boolean isValidPathInput(String input)
    {
        return input != null;
    }
    
    public static void displayMenu(String [][] menuItems, PrintStream out)
    {
        out.println("You have the following options:");
        // Only the first character of each key is printed, so the row {"install", "Install files"}
        // prints "  i)  Install files"; two keys with the same first letter can't be told apart.
        for (int i = 0; i < menuItems.length; i++)
        {
            out.print("  ");
            out.print(menuItems[i][0].charAt(0));
            out.print(")  ");
            out.println(menuItems[i][1]);
        }
    }
    
    public static char getMenuResponse(String [][] menuItems, PrintStream out, BufferedReader in) throws IOException
    {
        return getMenuResponse(menuItems, out, in, Character.MAX_VALUE);
    }
    
    public static char getMenuResponse(String [][] menuItems, PrintStream out, BufferedReader in, char defaultSelection) throws IOException
    {
        String prompt = "What would you like to do?  ";
        // Character.MAX_VALUE is the sentinel for "no default", which is why the two-argument
        // overload passes it and why that character can't itself be offered as a default.
        if(defaultSelection != Character.MAX_VALUE)
        {
            prompt += "(default: " + defaultSelection + ") ";
        }
        
        displayMenu(menuItems, out);
        out.println();
        out.print(prompt);
        
        String userInput = readLine(in);        
        if(isBackInput(userInput))
        {
            // '\0' is the result for "back" in any letter case, and is checked before validation
            // so "back" never reaches the unrecognized-selection message.
            return '\0';
        }
        
        // A blank line is accepted here only when a default was given; end of input cancels.
        while(!isValidMenuSelection(userInput, menuItems, defaultSelection))
        {
            out.println();
            out.println("** Unrecognized selection: '" + userInput + "'");
            out.println();
            displayMenu(menuItems, out);
            out.println();
            out.print(prompt);
            userInput = readLine(in);
            if(isBackInput(userInput))
            {
                return '\0';
            }
        }
        // Reached with a blank line only when a default exists, because isValidMenuSelection
        // rejects blank input otherwise.
        if(userInput == null || userInput.length() == 0)
        {
            if(defaultSelection != Character.MAX_VALUE)
            {
                return defaultSelection;
            }
        }
        assert userInput != null;
        // Only the first character is returned and it was compared case-sensitively, so "inst"
        // selects key 'i' but "I" is rejected.
        return userInput.charAt(0);
    }
    
    private static boolean isValidMenuSelection(String selection, String [][] menuItems, char defaultValue)
    {
        if(selection == null || selection.length() < 1)
        {
            if(defaultValue != Character.MAX_VALUE)
            {
                return true;
            }
            return false;
        }
        for (int i = 0; i < menuItems.length; i++)
        {
            if(selection.charAt(0) == menuItems[i][0].charAt(0))
            {
                return true;
            }
        }
        return false;
    }
    
    private static boolean matchesResponse(String input, String [] possible)
    {
        if(input == null)
        {
            return false;
        }
        for (int i = 0; i < possible.length; i++)
        {
            if(possible[i].equalsIgnoreCase(input))
            {
                return true;
            }
        }
        return false;
    }

    public static void printText(PrintStream out, String text)
    {
        for(String s : breakLines(text))
        {
            out.println(s);
        }
    }

    public static List<String> breakLines(String textToBreak)
    {
        return breakLines(textToBreak, 80);
    }

    public static List<String> breakLines(String textToBreak, int lineLength)
    {
        // Tokens split on any whitespace are rejoined with single spaces while the line stays
        // within lineLength. With lineLength 10 and "aaaa bbbb cc": "aaaa" gives 4, "bbbb" gives
        // 4+4+1=9, "cc" would give 12, so the result is ["aaaa bbbb", "cc"]. A word longer than
        // lineLength is never split and sits alone on an over-long line.
        List<String> lines = CollectionUtils.newArrayList();
        int currentLength = 0;
        StringBuffer currentLine = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(textToBreak, " \t\n\r", false);
        while(tokenizer.hasMoreTokens())
        {
            String token = tokenizer.nextToken();
            int tokenLength = token.length();
            if(currentLine.length() == 0)
            {
                currentLength += tokenLength;
                currentLine.append(token);
            }
            else if(currentLength + tokenLength + 1 <= lineLength)
            {
                currentLength += tokenLength + 1;
                currentLine.append(" ");
                currentLine.append(token);
            }
            else
            {
                lines.add(currentLine.toString());
                currentLength = tokenLength;
                currentLine = new StringBuffer(token);
            }
        }
        // The last line is added unconditionally, so empty or whitespace-only text yields a list
        // with one empty string.
        lines.add(currentLine.toString());

        return lines;
    }

    public static boolean pressEnterToContinue(BufferedReader in, PrintStream out) throws IOException
    {
        out.println();
        out.println("Press <ENTER> to continue.");
        // Any line, including an empty one, continues; only "back" returns false, and end of input
        // throws from readLine.
        if(isBackInput(readLine(in)))
        {
            return false;
        }
        return true;
    }
}
