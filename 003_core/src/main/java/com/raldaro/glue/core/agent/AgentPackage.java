package com.raldaro.glue.core.agent;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.RuntimeSettings;
import com.raldaro.glue.common.util.deployment.resources.schema.current.JVMArg;

import java.io.File;
import java.net.MalformedURLException;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBException;

/**
 * A deployed agent package, built from its {@code agent.manifest} file. The manifest lies in
 * {@code <home>/config/agent.manifest}; the package's jars lie in {@code <home>/lib} (or in the
 * home directory itself when there is no lib directory).
 */
public class AgentPackage
{
    private static final LogCategory CAT = LogCategory.getInstance(AgentPackage.class);

    private final AgentManifest mManifest;

    private final File mHomeDir;

    private final File mLibDir;

    private AgentClassLoader mClassLoader;

    /**
     * Reads the package from its manifest file.
     *
     * @param manifestFile The {@code agent.manifest} file of the package.
     * @throws JAXBException If the manifest cannot be read.
     */
    public AgentPackage(File manifestFile) throws JAXBException
    {
        // The manifest is read before any path is derived, so a malformed manifest fails the
        // constructor with JAXBException.
        mManifest = ManifestLocator.loadManifest(manifestFile);
        // <home>/config/agent.manifest
        mHomeDir = manifestFile.getAbsoluteFile().getParentFile().getParentFile();
        // The lib directory is chosen once, here; one created later is not picked up by this
        // package.
        final File libDir = new File(mHomeDir, "lib");
        mLibDir = (libDir.isDirectory()) ? libDir : mHomeDir;
    }

    /**
     * For packages that are not read from a manifest; such a subclass overrides the accessors.
     */
    protected AgentPackage()
    {
        // Every field stays null, so getName, getVersion and the other manifest accessors throw
        // unless overridden; getAgentsFromManifest, getJvmArgs and allowAsynchronousAccess cope
        // with a null manifest.
        mManifest = null;
        mHomeDir = null;
        mLibDir = null;
    }

    /**
     * The config namespace of a package: the declared one, or the package name when none is
     * declared.
     */
    public static String resolveConfigNamespace(String packageName, String configNamespace)
    {
        // Whitespace only counts as undeclared, so "  " yields the package name; a declared
        // namespace is returned untrimmed.
        if (configNamespace == null || configNamespace.trim().length() == 0) {
            return packageName;
        }
        return configNamespace;
    }

    public AgentManifest getAgentManifest()
    {
        return mManifest;
    }

    /**
     * @return The agents declared in the manifest, in their order; empty when there are none.
     */
    public List<Agent> getAgentsFromManifest()
    {
        if (mManifest == null || mManifest.getAgents() == null) {
            return Collections.emptyList();
        }
        // A read-only view of the manifest's own list, so callers cannot alter the manifest
        // through it.
        return Collections.unmodifiableList(mManifest.getAgents().getList());
    }

    /**
     * @return The manifest entry of the agent type with the given name, or null.
     */
    public Agent getAgentFromManifest(String agentName)
    {
        // If the manifest lists a name twice, the first entry wins.
        for (Agent agent : getAgentsFromManifest()) {
            if (agent.getName().equals(agentName)) {
                return agent;
            }
        }
        return null;
    }

    public String getName()
    {
        return mManifest.getName();
    }

    public String getVersion()
    {
        return mManifest.getVer();
    }

    public String getBuildId()
    {
        return mManifest.getBuildId();
    }

    public String getConfigNamespace()
    {
        // Goes through getName, so a subclass that overrides getName also changes the fallback
        // namespace.
        return resolveConfigNamespace(getName(), mManifest.getConfigNamespace());
    }

    /**
     * @return name/version, for example "rmanAgent/1.0".
     */
    public String getFullName()
    {
        return getName() + '/' + getVersion();
    }

    public File getHomeDir()
    {
        return mHomeDir;
    }

    public File getLibDir()
    {
        return mLibDir;
    }

    public boolean isOutOfProcess()
    {
        return mManifest.isOutOfProcess();
    }

    public boolean allowAsynchronousAccess()
    {
        return mManifest != null && mManifest.isAllowAsynchronousAccess();
    }

    /**
     * Agents of a package that runs in process are trusted; their class loader is marked secure.
     */
    protected boolean isSecure()
    {
        return !isOutOfProcess();
    }

    /**
     * @return The JVM arguments the manifest's runtime settings declare; empty when none.
     */
    public List<String> getJvmArgs()
    {
        // A new list on each call; callers may change it without touching the manifest.
        final List<String> args = new ArrayList<String>();
        final RuntimeSettings runtime = (mManifest == null) ? null : mManifest.getRuntime();
        if (runtime != null && runtime.getJvmArgs() != null) {
            for (JVMArg arg : runtime.getJvmArgs().getJvmArg()) {
                args.add(arg.getValue());
            }
        }
        return args;
    }

    /**
     * @return The class loader of the package's jars, created on first use.
     */
    public synchronized AgentClassLoader getAgentClassLoader() throws MalformedURLException
    {
        // synchronized makes the check and the creation one step, so a package gets a single
        // loader however many threads ask.
        if (mClassLoader == null) {
            final File libDir = getLibDir();
            final boolean secure = isSecure();
            try {
                // Created in a privileged block, so the permission checks for making a class
                // loader use this code's rights rather than those of the calling stack.
                mClassLoader = AccessController.doPrivileged(new PrivilegedExceptionAction<AgentClassLoader>() {
                    @Override
                    public AgentClassLoader run() throws MalformedURLException {
                        return new AgentClassLoader(libDir, secure);
                    }
                });
            } catch (PrivilegedActionException e) {
                CAT.ignoreException("Exception cause is being rethrown", e);
                // run declares only MalformedURLException, so the wrapped exception always has
                // that type.
                throw (MalformedURLException) e.getException();
            }
        }
        return mClassLoader;
    }

    /**
     * Called when the package is undeployed or replaced: its class loader stops serving log
     * resource bundles.
     */
    public synchronized void unregisterFromLogging()
    {
        // Nothing to do when the loader was never created.
        if (mClassLoader != null) {
            mClassLoader.unregisterFromLogging();
        }
    }

    @Override
    public String toString()
    {
        return getFullName();
    }
}
