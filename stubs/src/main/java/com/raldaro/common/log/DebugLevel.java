// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The process-wide debug levels: a default level and levels added for names. A name is a package
 * or class name (it applies to that name and everything below it, "com.x" covers "com.x.Y") or a
 * log source (e.g. an agent's). Level 0 writes no debug messages, 1 writes debug, 2 and up also
 * debug2.
 */
public final class DebugLevel
{
    private static final Object LOCK = new Object();
    private static final Map<String, Integer> ADDED = new TreeMap<String, Integer>();
    private static volatile int sDefaultLevel;
    /** Changes on every update, so callers can cache lookups. */
    private static volatile int sVersion;

    private DebugLevel()
    {
    }

    public static int getDefaultDebugLevel()
    {
        return sDefaultLevel;
    }

    public static void setDefaultDebugLevel(int level)
    {
        synchronized (LOCK)
        {
            sDefaultLevel = Math.max(0, level);
            sVersion++;
        }
    }

    /**
     * Sets the level of a name, overriding the default for it and the names below it.
     */
    public static void addDebugLevel(String name, int level)
    {
        if (name == null)
        {
            return;
        }
        synchronized (LOCK)
        {
            ADDED.put(name, Math.max(0, level));
            sVersion++;
        }
    }

    public static void removeDebugLevel(String name)
    {
        synchronized (LOCK)
        {
            if (ADDED.remove(name) != null)
            {
                sVersion++;
            }
        }
    }

    /** @return the added levels as "name=level" texts, sorted by name */
    public static List<String> getAddedDebugLevels()
    {
        synchronized (LOCK)
        {
            List<String> list = new ArrayList<String>(ADDED.size());
            for (Map.Entry<String, Integer> e : ADDED.entrySet())
            {
                list.add(e.getKey() + "=" + e.getValue());
            }
            return Collections.unmodifiableList(list);
        }
    }

    /**
     * @return true when a level was added for exactly this name
     */
    public static boolean hasDebugLevel(String name)
    {
        synchronized (LOCK)
        {
            return name != null && ADDED.containsKey(name);
        }
    }

    /**
     * @return the level of a name: that of the longest added name equal to it or a dotted parent of
     *         it, else the default level
     */
    public static int lookupLevel(String name)
    {
        synchronized (LOCK)
        {
            if (name != null && !ADDED.isEmpty())
            {
                String n = name;
                while (true)
                {
                    Integer level = ADDED.get(n);
                    if (level != null)
                    {
                        return level;
                    }
                    int dot = n.lastIndexOf('.');
                    if (dot <= 0)
                    {
                        break;
                    }
                    n = n.substring(0, dot);
                }
            }
            return sDefaultLevel;
        }
    }

    static int getVersion()
    {
        return sVersion;
    }
}
