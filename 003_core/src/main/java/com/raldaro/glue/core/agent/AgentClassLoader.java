package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogResourceBundle;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * This class finds Agent classes in the jars of a lib directory. Classes in the glue API packages are
 * delegated to the classloader that loaded this class. Agents using this class loader have full permissions.
 */
public class AgentClassLoader extends URLClassLoader
{

    private static final LogCategory CAT = LogCategory.getInstance(AgentClassLoader.class);

    private final Permissions mPermissions = new Permissions();

    private final static Pattern[] sDELEGATED_PACKAGES =
        new Pattern[] {
                    Pattern.compile("com.raldaro.glue.api..*"),
                    Pattern.compile("com.raldaro.common.io.NativeFile")};

    // If we can't find one of the Xerces packages in the cartDev lib directory, we delegate to our parent
    private final static Pattern[] sXERCES_PACKAGES =
            new Pattern[] {
                        Pattern.compile("org.apache.(html.dom|wml|xerces|xml.serialize)..*"), // Direct and indirect impl classes
                        Pattern.compile("w3c.dom.html.HTMLDOMImplementation"), // W3C HTML impl
                        Pattern.compile("META-INF/services/javax.xml.(datatype|parsers|validation)..*"), // JAXP services
                        Pattern.compile("META-INF/services/org.(w3c.dom|xml.sax.driver)..*")}; // SAX & DOM services

    private final boolean mUseXercesCore;

    // We delegate to this classloader if we're delegating at all
    private final ClassLoader mApiClassLoader;

    private final boolean mIsSecure;

    private final List<File> mStateDirs = new ArrayList<>();

    /**
     * Creates a new AgentClassLoader that loads classes from the JARs found
     * in the given directory.
     *
     * @param libDir the lib directory to be searched.
     * @param isSecure True if the agents using this classloader are deemed secure
     * @throws MalformedURLException if a jar file cannot be converted to a URL
     */
    public AgentClassLoader(File libDir, boolean isSecure) throws MalformedURLException
    {
        // Parent is null, so anything not explicitly delegated is searched in the bootstrap loader
        // and then in the lib jars only; the loader that loaded this class is never consulted
        // implicitly.
        super(getJarUrlsInLibDir(libDir), null);
        // Captured after super() so delegated API and Xerces lookups go to the loader that loaded
        // this class, not to the null parent.
        mApiClassLoader = getClass().getClassLoader();
        mIsSecure = isSecure;
        mPermissions.add(new AllPermission());
        // Must run after super() has installed the jar URLs, because isXercesShipped searches
        // those jars; an empty lib dir therefore means Xerces is always delegated.
        mUseXercesCore = !isXercesShipped();
        // Register so log resource bundles can be loaded through this class loader
        LogResourceBundle.addBundleLoader(this);
    }

    /** Call this when this class loader will no longer be used */
    public void unregisterFromLogging()
    {
        LogResourceBundle.removeBundleLoader(this);
    }

    /**
     * Is this ClassLoader secure (ie built from a secure config file)
     * @return True if and only if this ClassLoader was built from a secure config file.
     */
    public boolean isSecure()
    {
        return mIsSecure;
    }

    /**
     * Returns the state directories added to this classloader.
     * @return the state directories
     */
    public List<File> getStateDirectories()
    {
        // Callers get a read-only view; it reflects later additions because the backing list is
        // not copied.
        return Collections.unmodifiableList(mStateDirs);
    }

    /**
     * All agents get full permissions in all cases
     * @param codesource the code source we're requesting permissions for
     * @return The permission for this agent.
     */
    @Override
    protected PermissionCollection getPermissions(CodeSource codesource)
    {
        // The same AllPermission collection is returned for every code source, whatever isSecure
        // reports.
        return mPermissions;
    }

    /**
     * Loads the class with the specified <code>name</code>. The class will be
     * searched for in any JARs that are on the specified path.
     * @param name the name of the class to load
     * @param resolve determines if the class needs to be resolved.
     * @return A representation of the class. This may be used with newInstance
     *   to construct an object.
     * @throws ClassNotFoundException if the class could not be found.
     */
    @Override
    protected synchronized Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
    {
        // Make sure we're not holding the API class loader's lock, since delegating
        // to it while holding it could deadlock.
        assert !Thread.holdsLock(mApiClassLoader) :
            "Potential deadlock: loading agent class " + name + " while holding API classloader lock";
        // The API patterns are checked first so API classes always come from the shared loader and
        // have the same identity on both sides; the Xerces patterns only matter when that check
        // fails.
        boolean delegate = isInPackages(name, sDELEGATED_PACKAGES);
        if (!delegate && isInPackages(name, sXERCES_PACKAGES))
            delegate = mUseXercesCore;

        if (delegate)
        {
            // resolveClass is applied here because delegation bypasses super.loadClass, which
            // would otherwise resolve on request.
            Class<?> result = mApiClassLoader.loadClass(name);
            // make sure it's resolved
            if (resolve)
                resolveClass(result);

            return result;
        }
        else
        {
            // Non-delegated names follow normal parent-first order, which with a null parent means
            // the bootstrap classes and then the jars.
            return super.loadClass(name, resolve);
        }
    }

    /**
     * Support classloading of xerces resources if CartDev doesn't ship an XML Parser
     * @param name name corresponding to the resource
     * @return stream to the resource
     */
    @Override
    public InputStream getResourceAsStream(String name)
    {
        InputStream is = super.getResourceAsStream(name);
        // Xerces service and resource files fall back to the shared loader only after the jars
        // miss, and only when Xerces is not shipped, so a shipped copy's META-INF entries take
        // precedence.
        if (is == null && mUseXercesCore)
        {
            if (isInPackages(name, sXERCES_PACKAGES))
                is = mApiClassLoader.getResourceAsStream(name);
        }
        return is;
    }

    private static URL[] getJarUrlsInLibDir(File libDir) throws MalformedURLException
    {
        assert libDir != null;
        if (!libDir.isDirectory())
        {
            return new URL[0];
        } // avoid an exception if we're given a directory that doesn't exist

        // listFiles order is not sorted, so when two jars hold the same class, which one wins is
        // not fixed by this code.
        File[] jarFiles = libDir.listFiles(new JarFilter());
        URL result[] = new URL[jarFiles.length];

        for (int i = 0; i < jarFiles.length; i++)
        {
            try {
                // If canonicalizing fails, the uncanonicalized file is kept and still turned into
                // a URL.
                jarFiles[i] = jarFiles[i].getCanonicalFile();
            }
            catch (IOException ioe)
            {
                CAT.ignoreException("Could not canonicalize path: " + jarFiles[i].getAbsolutePath(), ioe);
            }
            result[i] = jarFiles[i].toURI().toURL();
            try
            {
                // Turn off caching for the jar URLs used by this class loader.
                URLConnection c = result[i].openConnection();
                // setDefaultUseCaches changes the default for later URLConnections of this kind,
                // not only this one; failure is logged and the URL is still used.
                c.setDefaultUseCaches(false);
                c.setUseCaches(false);
            }
            catch (IOException ioe)
            {
                CAT.ignoreException("Could not disable caching of jar files in the class loader. Oh well.", ioe);
            }
        }
        return result;
    }

    /** A Filter to accept only files that contain a dot and end in .jar (any case). */
    private static class JarFilter implements FilenameFilter
    {
        private final static String EXTENSION = "jar";

        @Override
        public boolean accept(File dir, String name)
        {
            // Only the text after the last dot is compared, so "a.b.JAR" is accepted while "jar"
            // or "a.jar.bak" are not.
            int lastDot = name.lastIndexOf('.');
            if (lastDot == -1)
            {
                return false;
            }
            else
            {
                String extension = name.substring(lastDot+1);
                return extension.equalsIgnoreCase(EXTENSION);
            }
        }

    }

    /**
     * Adds a state directory to search
     * @param agentStateHome the state directory to add.
     */
    public void addStateDirectory(File agentStateHome)
    {
        try
        {
            // The fallback stores the absolute path, so an unresolvable directory is still
            // recorded, just not canonicalized.
            mStateDirs.add(agentStateHome.getCanonicalFile());
        }
        catch (IOException ioe)
        {
            CAT.ignoreException("Cannot canonicalize: " + agentStateHome.getAbsolutePath(), ioe);
            mStateDirs.add(agentStateHome.getAbsoluteFile());
        }
    }


    /**
     * Not supported: the set of URLs is fixed at construction.
     * @param  url URL to add
     * @throws UnsupportedOperationException always
     */
    @Override
    public void addURL(URL url)
    {
        // Blocking additions keeps the jar set, and so the Xerces decision made in the
        // constructor, consistent for this loader's lifetime.
        throw new UnsupportedOperationException("AgentClassLoaders use a constant set of URLs and cannot have new classes added to them at runtime.");
    }

    /**
     * Does the CartDev deployment of this agent ship with Xerces?
     * @return True if it does, false, otherwise
     */
    private boolean isXercesShipped()
    {
        boolean result = true;
        try
        {
            // Get ONE class from Xerces, if found, we use the CartDev supplied xerces, otherwise, delegate.
            super.findClass("org.apache.xerces.impl.Version");
            CAT.debug("Found Xerces class in CartDev lib");
        }
        catch (ClassNotFoundException e)
        {
            CAT.ignoreException("Did not find a Xerces jar in CartDev deployment.", e);
            result = false;
        }
        return result;
    }

    /**
     * Is the given package name one of the delegated children of one of the
     * given packages?
     * @param check package or class name to check for inclusion, ie: java.lang
     * @param packages Package names, ie: java.lang
     * @return True if and only if package/classname is in one of the packages given.
     */
    private static boolean isInPackages(String check, Pattern[] packages)
    {
        for (Pattern packageName : packages)
        {
            // matches() needs the whole name to match, and the unescaped dots in the patterns
            // match any character.
            if (packageName.matcher(check).matches())
            {
                return true;
            }
        }
        return false;
    }

}
