// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.log;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the message bundle of a package: the resource bundle {@code <package>.LogResources}. Its
 * entries are {@code <key>=<MessageFormat pattern>} and optionally {@code <key>.level=<LogLevel>}.
 * Besides the logging class's own loader, the bundle is looked for through the loaders added with
 * {@link #addBundleLoader(ClassLoader)} (agent class loaders add themselves while they live).
 */
public final class LogResourceBundle
{
    /** The simple name of the bundle in each package. */
    public static final String BUNDLE_NAME = "LogResources";

    private static final List<ClassLoader> LOADERS = new CopyOnWriteArrayList<ClassLoader>();
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<String, Object>();
    private static final Object NONE = new Object();

    private LogResourceBundle()
    {
    }

    public static void addBundleLoader(ClassLoader loader)
    {
        if (loader != null && !LOADERS.contains(loader))
        {
            LOADERS.add(loader);
            CACHE.clear();
        }
    }

    public static void removeBundleLoader(ClassLoader loader)
    {
        if (LOADERS.remove(loader))
        {
            CACHE.clear();
        }
    }

    /**
     * @param packageName the package of the logging class
     * @param preferred the loader of the logging class, tried first; may be null
     * @return the package's bundle, or null when it has none
     */
    public static ResourceBundle getBundle(String packageName, ClassLoader preferred)
    {
        String name = (packageName == null || packageName.isEmpty()) ? BUNDLE_NAME
                                                                     : packageName + "." + BUNDLE_NAME;
        String cacheKey = name + "@" + (preferred == null ? 0 : System.identityHashCode(preferred));
        Object cached = CACHE.get(cacheKey);
        if (cached == null)
        {
            ResourceBundle bundle = load(name, preferred);
            for (int i = 0; bundle == null && i < LOADERS.size(); i++)
            {
                bundle = load(name, LOADERS.get(i));
            }
            if (bundle == null)
            {
                bundle = load(name, Thread.currentThread().getContextClassLoader());
            }
            if (bundle == null)
            {
                bundle = load(name, LogResourceBundle.class.getClassLoader());
            }
            cached = (bundle == null) ? NONE : bundle;
            CACHE.put(cacheKey, cached);
        }
        return (cached == NONE) ? null : (ResourceBundle) cached;
    }

    private static ResourceBundle load(String name, ClassLoader loader)
    {
        if (loader == null)
        {
            return null;
        }
        try
        {
            return ResourceBundle.getBundle(name, Locale.getDefault(), loader);
        }
        catch (MissingResourceException e)
        {
            return null;
        }
    }
}
