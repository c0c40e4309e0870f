// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A configuration file of named values. Syntax: statements {@code name = value;} where a value is
 * a double-quoted string (with \" and \\ escapes), a bare word or number, or a list of these
 * separated by commas, optionally in braces: {@code Names = { "a", "b" };}. Names may contain dots
 * ({@code vmparameter.0}). {@code #} and {@code //} start comments that run to the end of the line.
 * A statement may also end at the end of its line. A later statement for the same name replaces
 * the earlier one.
 */
public class Config
{
    private final String mName;
    private final File mFile;
    private final Map<String, List<String>> mValues = new LinkedHashMap<String, List<String>>();

    /**
     * Reads a configuration file.
     *
     * @param name the name the configuration is known by (used in messages)
     * @param file the file
     * @throws FileNotFoundException when the file does not exist or cannot be read
     * @throws InvalidConfigException when the file breaks the syntax
     */
    public Config(String name, File file) throws InvalidConfigException, FileNotFoundException
    {
        mName = name;
        mFile = file;
        if (file == null || !file.isFile())
        {
            throw new FileNotFoundException(String.valueOf(file));
        }
        String text;
        try
        {
            text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            FileNotFoundException fnf = new FileNotFoundException(file + ": " + e.getMessage());
            fnf.initCause(e);
            throw fnf;
        }
        new Parser(text).parse();
    }

    public String getName()
    {
        return mName;
    }

    /** @return the file the configuration was read from */
    public File getFile()
    {
        return mFile;
    }

    /** @return true when the configuration sets the name */
    public boolean containsName(String name)
    {
        return mValues.containsKey(name);
    }

    /** @return the names starting with the prefix, in file order */
    public List<String> getNamesStartingWith(String prefix)
    {
        List<String> names = new ArrayList<String>();
        for (String n : mValues.keySet())
        {
            if (n.startsWith(prefix))
            {
                names.add(n);
            }
        }
        return names;
    }

    /**
     * @return the values of the name (one for a single value), or an empty list when it is not set
     */
    public List<String> getList(String name)
    {
        List<String> values = mValues.get(name);
        return (values == null) ? Collections.<String>emptyList() : Collections.unmodifiableList(values);
    }

    /**
     * @return the value of the name (list values joined with commas), or null when it is not set
     */
    public String getStringValue(String name)
    {
        List<String> values = mValues.get(name);
        if (values == null)
        {
            return null;
        }
        return String.join(",", values);
    }

    /** @return the value of the name, or the default when it is not set */
    public String getStringValue(String name, String defaultValue)
    {
        String v = getStringValue(name);
        return (v == null) ? defaultValue : v;
    }

    /**
     * @throws InvalidConfigException when the value is not a whole number
     */
    public long getLongValue(String name, long defaultValue) throws InvalidConfigException
    {
        String v = getStringValue(name);
        if (v == null)
        {
            return defaultValue;
        }
        try
        {
            return Long.parseLong(v.trim());
        }
        catch (NumberFormatException e)
        {
            throw new InvalidConfigException(mName + ": " + name + " is not a number: " + v, e);
        }
    }

    /**
     * @throws InvalidConfigException when the value is not a whole number
     */
    public int getIntValue(String name, int defaultValue) throws InvalidConfigException
    {
        long v = getLongValue(name, defaultValue);
        if (v < Integer.MIN_VALUE || v > Integer.MAX_VALUE)
        {
            throw new InvalidConfigException(mName + ": " + name + " is out of range: " + v);
        }
        return (int) v;
    }

    /** @return true for "true", "yes", "on" or "1" (any case), the default when not set */
    public boolean getBooleanValue(String name, boolean defaultValue)
    {
        String v = getStringValue(name);
        if (v == null)
        {
            return defaultValue;
        }
        v = v.trim();
        return "true".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v) || "on".equalsIgnoreCase(v) || "1".equals(v);
    }

    @Override
    public String toString()
    {
        return "Config[" + mName + ", " + mFile + "]";
    }

    /** Reads the statements of the text into the value map. */
    private final class Parser
    {
        private final String mText;
        private int mPos;
        private int mLine = 1;

        Parser(String text)
        {
            mText = text;
        }

        void parse() throws InvalidConfigException
        {
            while (true)
            {
                skipSpace();
                if (mPos >= mText.length())
                {
                    return;
                }
                if (peek() == ';')
                {
                    mPos++;
                    continue;
                }
                String name = readName();
                skipSpace();
                if (peek() != '=')
                {
                    throw error("'=' expected after " + name);
                }
                mPos++;
                mValues.put(name, readValues());
            }
        }

        private List<String> readValues() throws InvalidConfigException
        {
            List<String> values = new ArrayList<String>();
            skipSpace();
            boolean braces = false;
            if (peek() == '{' || peek() == '(')
            {
                braces = true;
                mPos++;
            }
            while (true)
            {
                skipSpace();
                char c = peek();
                if (braces && (c == '}' || c == ')'))
                {
                    mPos++;
                    skipSpace();
                    endStatement();
                    return values;
                }
                if (!braces && (c == ';' || c == 0))
                {
                    endStatement();
                    return values;
                }
                if (c == 0)
                {
                    throw error("unterminated list");
                }
                values.add(c == '"' ? readQuoted() : readWord());
                int line = mLine;
                skipSpace();
                if (peek() == ',')
                {
                    mPos++;
                }
                else if (!braces && mLine > line && peek() != ';')
                {
                    // a statement may also end at the end of its line
                    return values;
                }
            }
        }

        private void endStatement() throws InvalidConfigException
        {
            char c = peek();
            if (c == ';')
            {
                mPos++;
            }
            else if (c != 0)
            {
                throw error("';' expected");
            }
        }

        private String readName() throws InvalidConfigException
        {
            int start = mPos;
            while (mPos < mText.length())
            {
                char c = mText.charAt(mPos);
                if (Character.isWhitespace(c) || c == '=' || c == ';' || c == '"')
                {
                    break;
                }
                mPos++;
            }
            if (start == mPos)
            {
                throw error("name expected");
            }
            return mText.substring(start, mPos);
        }

        private String readWord() throws InvalidConfigException
        {
            int start = mPos;
            while (mPos < mText.length())
            {
                char c = mText.charAt(mPos);
                if (Character.isWhitespace(c) || c == ',' || c == ';' || c == '}' || c == ')' || c == '"')
                {
                    break;
                }
                mPos++;
            }
            if (start == mPos)
            {
                throw error("value expected");
            }
            return mText.substring(start, mPos);
        }

        private String readQuoted() throws InvalidConfigException
        {
            StringBuilder sb = new StringBuilder();
            mPos++;
            while (mPos < mText.length())
            {
                char c = mText.charAt(mPos++);
                if (c == '"')
                {
                    return sb.toString();
                }
                if (c == '\\' && mPos < mText.length())
                {
                    char e = mText.charAt(mPos++);
                    sb.append(e == 'n' ? '\n' : e == 't' ? '\t' : e);
                    continue;
                }
                if (c == '\n')
                {
                    mLine++;
                }
                sb.append(c);
            }
            throw error("unterminated string");
        }

        private void skipSpace()
        {
            while (mPos < mText.length())
            {
                char c = mText.charAt(mPos);
                if (c == '\n')
                {
                    mLine++;
                    mPos++;
                }
                else if (Character.isWhitespace(c))
                {
                    mPos++;
                }
                else if (c == '#' || (c == '/' && mPos + 1 < mText.length() && mText.charAt(mPos + 1) == '/'))
                {
                    while (mPos < mText.length() && mText.charAt(mPos) != '\n')
                    {
                        mPos++;
                    }
                }
                else
                {
                    return;
                }
            }
        }

        private char peek()
        {
            return (mPos < mText.length()) ? mText.charAt(mPos) : 0;
        }

        private InvalidConfigException error(String what)
        {
            return new InvalidConfigException(mFile + " line " + mLine + ": " + what);
        }
    }
}
