// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The logger of a class. Keyed messages ({@link #log}) take their text from the
 * {@code LogResources} bundle of the class's package ({@code <key>} is a MessageFormat pattern for
 * the arguments, {@code <key>.level} the level); without one the text is the key followed by the
 * arguments, and the level is the one the key names (error, warn...) or else ERROR with a
 * throwable and INFO without. Debug messages are written when the debug level of the category
 * (or of the message's source) allows them, see {@link DebugLevel}. Every message goes to the
 * targets of the {@link LogManager}.
 */
public class LogCategory
{
    private final String mName;
    private final String mPackageName;
    private final ClassLoader mLoader;
    private final LogOncePolicy mPolicy;
    private final Set<String> mLoggedOnce = ConcurrentHashMap.newKeySet();

    private volatile int mLevelVersion = -1;
    private volatile int mDebugLevel;

    protected LogCategory(String name, ClassLoader loader, LogOncePolicy policy)
    {
        mName = (name == null) ? "" : name;
        int dot = mName.lastIndexOf('.');
        mPackageName = (dot > 0) ? mName.substring(0, dot) : "";
        mLoader = loader;
        mPolicy = policy;
    }

    public static LogCategory getInstance(Class<?> clazz)
    {
        return new LogCategory(clazz.getName(), clazz.getClassLoader(), null);
    }

    /**
     * @param policy decides about the messages logged with logOnce
     */
    public static LogCategory getInstance(Class<?> clazz, LogOncePolicy policy)
    {
        return new LogCategory(clazz.getName(), clazz.getClassLoader(), policy);
    }

    public static LogCategory getInstance(String name)
    {
        return new LogCategory(name, null, null);
    }

    public String getName()
    {
        return mName;
    }

    // ------------------------------------------------------------------ debug levels

    /** @return the debug level of this category */
    public int getDebugLevel()
    {
        int version = DebugLevel.getVersion();
        if (version != mLevelVersion)
        {
            mDebugLevel = DebugLevel.lookupLevel(mName);
            mLevelVersion = version;
        }
        return mDebugLevel;
    }

    /**
     * @return the debug level for messages of the source: the level added for the source when there
     *         is one, else the category's
     */
    public int getDebugLevel(String source)
    {
        if (source != null && DebugLevel.hasDebugLevel(source))
        {
            return DebugLevel.lookupLevel(source);
        }
        return getDebugLevel();
    }

    public boolean isDebugEnabled()
    {
        return getDebugLevel() >= 1;
    }

    public boolean isDebugEnabled(String source)
    {
        return getDebugLevel(source) >= 1;
    }

    // ------------------------------------------------------------------ keyed messages

    public void log(String id)
    {
        log(id, (Object[]) null, null, false, null);
    }

    public void log(String id, Object... params)
    {
        log(id, params, null, false, null);
    }

    public void log(String id, Throwable throwable)
    {
        log(id, (Object[]) null, throwable, false, null);
    }

    public void log(String id, Object param, Throwable throwable)
    {
        log(id, new Object[] {param}, throwable, false, null);
    }

    public void log(String id, Object[] params, Throwable throwable)
    {
        log(id, params, throwable, false, null);
    }

    public void log(String id, Object[] params, String source)
    {
        log(id, params, null, false, source);
    }

    public void log(String id, Throwable throwable, String source)
    {
        log(id, (Object[]) null, throwable, false, source);
    }

    public void log(String id, Object param, Throwable throwable, String source)
    {
        log(id, new Object[] {param}, throwable, false, source);
    }

    public void log(String id, Object[] params, Throwable throwable, String source)
    {
        log(id, params, throwable, false, source);
    }

    public void log(String id, Object[] params, Throwable throwable, boolean once)
    {
        log(id, params, throwable, once, null);
    }

    /**
     * Logs a keyed message.
     *
     * @param id the message key
     * @param params the arguments of the message, or null
     * @param throwable the throwable logged with it, or null
     * @param once true to log it through {@link #logOnce} rules
     * @param source the source to tag the message with, or null
     */
    public void log(String id, Object[] params, Throwable throwable, boolean once, String source)
    {
        if (once && !shouldLogOnce(id, params, throwable, source))
        {
            return;
        }
        LogMessage message = getMessage(id, params, throwable, source);
        if (isDebugLevel(message.getLevel()) && !debugAllowed(message.getLevel(), source))
        {
            return;
        }
        LogManager.getInstance().log(message);
    }

    public void logOnce(String id)
    {
        log(id, (Object[]) null, null, true, null);
    }

    public void logOnce(String id, Object... params)
    {
        log(id, params, null, true, null);
    }

    public void logOnce(String id, Throwable throwable)
    {
        log(id, (Object[]) null, throwable, true, null);
    }

    public void logOnce(String id, Object param, Throwable throwable)
    {
        log(id, new Object[] {param}, throwable, true, null);
    }

    public void logOnce(String id, Object[] params, Throwable throwable)
    {
        log(id, params, throwable, true, null);
    }

    public void logOnce(String id, Object[] params, String source)
    {
        log(id, params, null, true, source);
    }

    private boolean shouldLogOnce(String id, Object[] params, Throwable throwable, String source)
    {
        if (mPolicy != null)
        {
            return mPolicy.shouldLogMessage(mName, id, params, throwable, source);
        }
        return mLoggedOnce.add(id + '\u0000' + source);
    }

    /**
     * Logs a configuration value: the keyed message, then the value, a map or a collection one
     * entry a line.
     */
    public void config(String id, Object value)
    {
        LogMessage head = getMessage(id, null, null, null);
        StringBuilder sb = new StringBuilder(head.getMessage());
        if (value instanceof Map)
        {
            Map<String, Object> sorted = new TreeMap<String, Object>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
            {
                sorted.put(String.valueOf(e.getKey()), e.getValue());
            }
            for (Map.Entry<String, Object> e : sorted.entrySet())
            {
                sb.append(System.lineSeparator()).append("    ").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        else if (value instanceof Collection)
        {
            for (Object o : (Collection<?>) value)
            {
                sb.append(System.lineSeparator()).append("    ").append(o);
            }
        }
        else
        {
            sb.append(System.lineSeparator()).append("    ").append(text(value));
        }
        LogLevel level = bundleLevel(id);
        LogManager.getInstance().log(new BasicLogMessage(mName, level == null ? LogLevel.VERBOSE : level,
                                                         sb.toString(), null, null));
    }

    /**
     * Builds (without logging it) the keyed message.
     *
     * @return the message with its final text and level
     */
    public LogMessage getMessage(String id, Object[] params, Throwable throwable)
    {
        return getMessage(id, params, throwable, null);
    }

    /**
     * Builds (without logging it) the keyed message tagged with the source.
     */
    public LogMessage getMessage(String id, Object[] params, Throwable throwable, String source)
    {
        ResourceBundle bundle = getBundle();
        String text = null;
        LogLevel level = null;
        if (bundle != null)
        {
            String pattern = bundleString(bundle, id);
            if (pattern != null)
            {
                try
                {
                    text = (params == null || params.length == 0) ? pattern
                                                                  : new MessageFormat(pattern).format(params);
                }
                catch (IllegalArgumentException e)
                {
                    text = pattern + " " + joinParams(params);
                }
            }
            level = LogLevel.forName(bundleString(bundle, id + ".level"));
        }
        if (text == null)
        {
            text = (params == null || params.length == 0) ? id : id + ": " + joinParams(params);
        }
        if (level == null)
        {
            level = LogLevel.forName(id);
        }
        if (level == null)
        {
            level = (throwable != null) ? LogLevel.ERROR : LogLevel.INFO;
        }
        return new BasicLogMessage(mName, level, text, throwable, source);
    }

    private LogLevel bundleLevel(String id)
    {
        ResourceBundle bundle = getBundle();
        return (bundle == null) ? null : LogLevel.forName(bundleString(bundle, id + ".level"));
    }

    private ResourceBundle getBundle()
    {
        return LogResourceBundle.getBundle(mPackageName, mLoader);
    }

    private static String bundleString(ResourceBundle bundle, String key)
    {
        try
        {
            return bundle.containsKey(key) ? bundle.getString(key) : null;
        }
        catch (MissingResourceException | ClassCastException e)
        {
            return null;
        }
    }

    private static String joinParams(Object[] params)
    {
        if (params == null)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++)
        {
            if (i > 0)
            {
                sb.append(", ");
            }
            sb.append(text(params[i]));
        }
        return sb.toString();
    }

    private static String text(Object o)
    {
        if (o instanceof Object[])
        {
            return Arrays.deepToString((Object[]) o);
        }
        return String.valueOf(o);
    }

    // ------------------------------------------------------------------ plain text messages

    public void debug(String message)
    {
        plain(LogLevel.DEBUG, message, null, null);
    }

    public void debug(String message, Throwable throwable)
    {
        plain(LogLevel.DEBUG, message, throwable, null);
    }

    public void debug(String message, String source)
    {
        plain(LogLevel.DEBUG, message, null, source);
    }

    public void debug(String message, Throwable throwable, String source)
    {
        plain(LogLevel.DEBUG, message, throwable, source);
    }

    public void debug2(String message)
    {
        plain(LogLevel.DEBUG2, message, null, null);
    }

    public void debug2(String message, Throwable throwable)
    {
        plain(LogLevel.DEBUG2, message, throwable, null);
    }

    public void debug2(String message, String source)
    {
        plain(LogLevel.DEBUG2, message, null, source);
    }

    public void debug2(String message, Throwable throwable, String source)
    {
        plain(LogLevel.DEBUG2, message, throwable, source);
    }

    /**
     * Logs, at ERROR, a condition that is a defect of the program rather than of its environment.
     */
    public void errorUnexpected(String message)
    {
        plain(LogLevel.ERROR, message, null, null);
    }

    public void errorUnexpected(String message, Throwable throwable)
    {
        plain(LogLevel.ERROR, message, throwable, null);
    }

    public void errorUnexpected(String message, String source)
    {
        plain(LogLevel.ERROR, message, null, source);
    }

    public void errorUnexpected(String message, Throwable throwable, String source)
    {
        plain(LogLevel.ERROR, message, throwable, source);
    }

    /**
     * Records, as a debug message, an exception that the caller deliberately handles by ignoring it.
     */
    public void ignoreException(String message, Throwable throwable)
    {
        plain(LogLevel.DEBUG, message, throwable, null);
    }

    public void ignoreException(String message, Throwable throwable, String source)
    {
        plain(LogLevel.DEBUG, message, throwable, source);
    }

    public void ignoreException(Throwable throwable)
    {
        plain(LogLevel.DEBUG, "Ignored exception", throwable, null);
    }

    /**
     * Logs a message built elsewhere as it is (its own category, level and source), subject to the
     * raw-message rule of this category's policy.
     */
    public void logRaw(LogMessage message)
    {
        if (message == null)
        {
            return;
        }
        if (mPolicy != null
            && !mPolicy.shouldLogRawMessage(mName, message.getMessage(), message.getThrowable(), message.getSource()))
        {
            return;
        }
        LogManager.getInstance().log(message.localize());
    }

    private void plain(LogLevel level, String message, Throwable throwable, String source)
    {
        if (isDebugLevel(level) && !debugAllowed(level, source))
        {
            return;
        }
        LogManager.getInstance().log(new BasicLogMessage(mName, level, message, throwable, source));
    }

    private static boolean isDebugLevel(LogLevel level)
    {
        return level == LogLevel.DEBUG || level == LogLevel.DEBUG2;
    }

    private boolean debugAllowed(LogLevel level, String source)
    {
        int needed = (level == LogLevel.DEBUG2) ? 2 : 1;
        return getDebugLevel(source) >= needed;
    }

    @Override
    public String toString()
    {
        return "LogCategory[" + mName + "]";
    }
}
