// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.util.Locale;

/**
 * Severity of a log message. Each level has a number; a target logs the messages whose level
 * number is at least its threshold's.
 */
public enum LogLevel
{
    DEBUG2(500),
    DEBUG(1000),
    VERBOSE(1500),
    INFO(2000),
    WARN(3000),
    ERROR(4000),
    FATAL(5000);

    private final int mLevel;

    LogLevel(int level)
    {
        mLevel = level;
    }

    /** @return the level number, e.g. 4000 for ERROR */
    public int getLevel()
    {
        return mLevel;
    }

    /** @return the name of the level, e.g. "ERROR" */
    public String getName()
    {
        return name();
    }

    /** @return true when a message of this level passes the given threshold */
    public boolean isAtLeast(LogLevel threshold)
    {
        return threshold == null || mLevel >= threshold.mLevel;
    }

    /**
     * Finds a level by its name, ignoring case, or by its number.
     *
     * @param text the name or number
     * @return the level, or null when the text names none
     */
    public static LogLevel forName(String text)
    {
        if (text == null)
        {
            return null;
        }
        String t = text.trim().toUpperCase(Locale.ENGLISH);
        for (LogLevel l : values())
        {
            if (l.name().equals(t) || String.valueOf(l.mLevel).equals(t))
            {
                return l;
            }
        }
        if ("WARNING".equals(t))
        {
            return WARN;
        }
        return null;
    }
}
