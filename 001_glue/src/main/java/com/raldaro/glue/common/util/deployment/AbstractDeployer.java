package com.raldaro.glue.common.util.deployment;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.glue.common.util.VersionStringComparator;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Exclude;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.HostVersion;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Base for package deployers. It holds the shared map of package name to the agent types that
 * package owns, and checks versions, duplicate types and target paths.
 */
public abstract class AbstractDeployer
{
    private static final LogCategory CAT = LogCategory.getInstance(AbstractDeployer.class);

    /**
     * Name of the agent manifest file to be deployed with all agent package deployments
     */
    public static final String AGENT_MANIFEST_NAME = "agent.manifest";

    /**
     * Name of the property for running all agents in-process.
     */
    public static final String RUN_ALL_INPROCESS = "quest.debug.allinprocess";

    /**
     * Map of all recognized Agent types by their associated Agent Package name.
     */
    private final Map<String, Set<String>> mAgentTypes;

    /**
     * Matches only when the exclusion's last character is one of [ ( * ^ | - $ ) ]. For example,
     * "5.6.*" is used as a regex, while "5.6.1" is quoted, so its dots match only literal dots.
     */
    private static final Pattern VERSION_EXCLUDE_REGEX_META_CHARS = Pattern.compile("^.*[\\[\\(\\*\\^\\|\\-\\$\\)\\]]+$");

    /**
     * Creates a new deployer
     *
     * @param agentTypes The current map of Agent types currently supported by the deployer
     */
    public AbstractDeployer(Map<String, Set<String>> agentTypes)
    {
        // The map is kept by reference, not copied. checkForDuplicateTypes writes into it, so the
        // caller's cache sees each accepted package.
        mAgentTypes = agentTypes;
    }

    /**
     * Deploys the supplied archive file
     *
     * @param progress
     *            A shared object where the deployer can track and report deployment status
     * @param archive
     *            The deployment archive to be extracted / deployed
     * @throws DeploymentException
     *             if a critical problem occurs during the process of extracting and staging the
     *             package.
     */
    public abstract void deploy(final DeploymentProgress progress, final File archive)
            throws DeploymentException;

    /**
     * Convenience method which allows a subclass to aggregate any checking to see if the underlying
     * process is cancelled.
     *
     * @param progress
     *            The deployment progress object to check if canceled
     * @param msg
     *            Message to put into an IOException if the deployment is cancelled.
     * @throws IOException
     *             if the deployment has been cancelled.
     */
    protected void checkCancelled(final DeploymentProgress progress, final String msg)
            throws IOException
    {
        // Cancellation is reported as an IOException, so it ends extraction the same way an I/O
        // failure does.
        if (progress.isCancelled())
        {
            throw new IOException(msg);
        } // if
    }

    /**
     * Returns the map of all Agent types found to each corresponding Agent Package that reported the
     * type.
     *
     * @return A map of recognized Agent types and their associated Agent Package.
     */
    public Map<String, Set<String>> getAgentTypes()
    {
        return mAgentTypes;
    }

    /**
     * Convenience function which prevents Installer from extracting a file to a location outside of
     * the target installation directory.
     *
     * @param installRoot
     *            The agent package installation directory
     * @param targetFile
     *            The file to which will be extracted and staged on the system.
     * @throws IOException
     *             if the file has the possibility to escape its root installation directory when
     *             installed on the filesystem.
     */
    protected void checkTargetPath(File installRoot, File targetFile) throws IOException
    {
        // Canonical paths resolve ".." and symbolic links before the comparison.
        final String rootPath = installRoot.getCanonicalPath();
        final String targetPath = targetFile.getCanonicalPath();
        // Compare whole path elements so a sibling directory sharing the prefix is rejected
        final String rootPrefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
        // The root itself is accepted. With root /opt/a, the target /opt/a/x passes, but /opt/ab/x
        // fails because it lacks the "/opt/a/" prefix.
        if (!targetPath.equals(rootPath) && !targetPath.startsWith(rootPrefix))
        {
            throw new IOException("The file " + targetFile + " attempts to escape its root install "
                    + "directory and insert a file in " + targetPath);
        } // if
    }

    /**
     * Validates the package's version data to see whether it can be loaded.
     *
     * @param productVersion
     *            is this application's version.
     *
     * @return true only when the application version is either exactly equal to the specified
     *         package's minimum version, or is greater and not matched by an exclusion
     */
    public static boolean canDeploy(AgentManifest manifest, final DeploymentProgress progress, String productVersion)
    {
        // Exclusions are consulted only when the product version is above the minimum. An exact
        // match with the minimum is always deployable.
        boolean result = true;

        HostVersion hv = manifest.getVersion();
        String xVer;
        // Sign only: negative means older than the minimum, zero means equal, positive means
        // newer.
        int minVersion = VersionStringComparator.compareStrings(productVersion, hv.getMin());
        if (minVersion != 0)
        {
            // Log variables shared by both failure messages
            Object[] logVars = new Object[] { manifest.getName(), manifest.getVer(), hv.getMin(), productVersion };

            if (minVersion < 0)
            {
                result = false;
                CAT.log("minFglAMVerNotSupported", logVars);
                LogMessage msg = CAT.getMessage("minFglAMVerNotSupported", logVars, null);
                progress.setStatusMessage(msg.getMessage());
            }
            else if (minVersion > 0)
            {
                for (Exclude exclude : hv.getExclude())
                {
                    xVer = exclude.getVersion();

                    if (!VERSION_EXCLUDE_REGEX_META_CHARS.matcher(xVer).matches())
                    {
                        xVer = Pattern.quote(xVer);
                    }

                    // matches() must cover the whole version string. For example, "5.6.*" excludes
                    // "5.6.10".
                    if (Pattern.compile(xVer).matcher(productVersion).matches())
                    {
                        result = false;
                        CAT.log("fglAMVerExcluded", logVars);
                        LogMessage msg = CAT.getMessage("fglAMVerExcluded", logVars, null);
                        progress.setStatusMessage(msg.getMessage());

                        // The first matching exclusion decides, and the remaining ones are not
                        // checked.
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Checks to see if the supplied AgentManifest has any Agent types that overlap with other
     * Packages already in system's current environment. If any types are detected, the supplied
     * DeploymentProgress is updated to indicate the failure.
     *
     * @param manifest
     *            The Agent manifest whose types will be checked against the system
     * @param progress
     *            The overall deployment progress tracker. Updated to indicate failure.
     * @return <code>true</code> if the deployment of the package is not allowed to continue because
     *         overlapping type(s) was(were) found elsewhere on the system, false if no types are
     *         duplicated and the package can be deployed.
     */
    protected boolean checkForDuplicateTypes(AgentManifest manifest,
            DeploymentProgress progress)
    {
        boolean containsDuplicate = false;

        // step 1: check whether or not the agent types already exist
        // somewhere in the system.
        final Set<String> types = CollectionUtils.newHashSet();
        // The package's own entry is skipped, so redeploying a package with the same name does not
        // clash with the types it already owns.
        for (Map.Entry<String, Set<String>> entry : mAgentTypes.entrySet())
        {
            // Exclude the incoming entry if it has the same name
            if (entry.getKey().equals(manifest.getName()))
            {
                continue;
            }

            types.addAll(entry.getValue());
        }

        final Set<String> newTypes = CollectionUtils.newHashSet();
        for (Agent agent : manifest.getAgents().getList())
        {
            if (types.contains(agent.getName()))
            {
                containsDuplicate = true;
                // Finds the first package that already owns the type, so the status message can
                // name it.
                for (Map.Entry<String, Set<String>> entry : mAgentTypes.entrySet())
                {
                    final Set<String> agentTypes = entry.getValue();
                    if (agentTypes.contains(agent.getName()))
                    {
                        final Object[] logVars = new Object[] { manifest.getName(), agent.getName(), entry.getKey() };
                        CAT.log("duplicateType", logVars);
                        LogMessage msg = CAT.getMessage("duplicateType", logVars, null);
                        progress.setStatusMessage(msg.getMessage());
                        break;
                    }
                }
                // Checking stops at the first duplicate, and only that one is reported.
                break;
            }

            newTypes.add(agent.getName());
        }

        // The types are registered here, before any extraction. A later extraction failure does
        // not remove them from the map.
        if (!containsDuplicate)
        {
            // because we have not found any of this agent package's Agent types
            // as already being associated with another agent package,
            // add a map entry here so additional incoming Agent package deployments can be validated
            mAgentTypes.put(manifest.getName(), newTypes);
        }

        return containsDuplicate;
    }

}
