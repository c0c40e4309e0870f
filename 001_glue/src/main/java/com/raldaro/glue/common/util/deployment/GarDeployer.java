package com.raldaro.glue.common.util.deployment;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.ArchiveExtractionListener;
import com.raldaro.glue.common.util.FileUtils;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBException;

/**
 * Deployer which extracts the *.gar file into the destination directory
 */
public class GarDeployer extends AbstractDeployer
{
    /**
     * Deploys one .gar archive into <root>/<name>/<ver>-<buildId>, after validating its embedded
     * agent manifest.
     */
    private static final LogCategory CAT = LogCategory.getInstance(GarDeployer.class);

    /**
     * Root directory where Agent package deployments should be copied to.
     */
    private final File mDeployRootDir;

    /**
     * List of jars that should not be copied into the staged Agent deployments.
     */
    private static final List<String> CORE_JAR_EXCLUSIONS = Arrays.asList("glueapi.jar",
                                                                                "gluecore.jar",
                                                                                "gluecommon.jar",
                                                                                "gluetools.jar");

    /**
     * Initializes a new installer
     * 
     * @param outputDir
     *            Location for where the GAR file should be extracted
     * 
     * @param agentTypeCache
     *            Reference to set of all known Agent types to the Agent package Name associated to
     *            each group of types.
     */
    public GarDeployer(final File outputDir, final Map<String, Set<String>> agentTypeCache)
    {
        super(agentTypeCache);
        mDeployRootDir = outputDir;
    }// GarDeployer

    @Override
    public void deploy(DeploymentProgress progress, File archive) throws DeploymentException
    {
        CAT.log("deployGar", new Object[] { archive });
        boolean hasFailedValidation = false;

        // phase 1: verify the agent manifest
        final AgentManifest manifest = getAgentManifestFromGar(archive, progress);
        File agentPackageDir = null;

        if (manifest != null)
        {
            try
            {
                // The output directory where *.gar file will be extracted to
                agentPackageDir = new File(new File(mDeployRootDir, manifest.getName()),
                        manifest.getVer() + '-' + manifest.getBuildId());
                // For example, name "foo", ver "1.2" and buildId "7" give
                // <root>/foo/1.2-7/config/agent.manifest. The listener puts the manifest in this
                // same place.
                final File agentManifest = new File(new File(agentPackageDir, "config"),
                                                    AbstractDeployer.AGENT_MANIFEST_NAME);
                // An archive with the same name, version and build that is already deployed is
                // reported and marked complete, without an exception and without being extracted
                // again.
                if (agentManifest.exists())
                {
                    if (agentPackageDir.exists())
                    {
                        final Object[] logVars = new Object[] { manifest.getName(),
                                manifest.getVer(), manifest.getBuildId() };
                        CAT.log("existingBuildId", logVars);
                        LogMessage msg = CAT.getMessage("existingBuildId", logVars, null);
                        progress.setStatusMessage(msg.getMessage());
                        progress.setComplete();

                        return;
                    }
                    else
                    {
                        // The manifest exists, but the agent package extraction dir is missing.
                        // This is likely a partial deployment of this agent package (failed),
                        // and thus allowed us to process the deployment as normal to restore files
                        CAT.debug("Detected partial deployment of Agent Package "
                                + manifest.getName() + " in location "
                                + agentPackageDir.getAbsolutePath()
                                + ". Allowing redeployment to restore missing files.");
                    }
                } // else the agent manifest doesn't exist, so we can continue and try to extract
                  // it.

                if (!canDeploy(manifest, progress, "5.6.10"))
                {
                    hasFailedValidation = true;
                }
                else if (checkForDuplicateTypes(manifest, progress))
                {
                    // The duplicate check runs only after the version check passes. On success it
                    // also records this package's types in the shared map.
                    hasFailedValidation = true;
                }
            }
            catch (Exception e)
            {
                // Any exception from reading the manifest's fields counts as a validation failure
                // rather than escaping from deploy.
                CAT.log("failedToValidate", archive.getPath(), e);
                progress.setStatusMessage(CAT.getMessage("failedToValidate", new Object[] { archive.getPath() },
                        null).getMessage());
                hasFailedValidation = true;
            }
        }
        else
        {
            // getAgentManifestFromGar may already have cancelled the progress and set a message.
            // This message replaces it.
            hasFailedValidation = true;
            agentPackageDir = null;

            Object[] logVars = new Object[] { archive.getPath() };
            CAT.log("failedToExtractManifest", logVars);
            LogMessage msg = CAT.getMessage("failedToExtractManifest", logVars, null);
            progress.setStatusMessage(msg.getMessage());
        }

        // Validation failures are thrown before anything is written under the deploy root.
        if (hasFailedValidation)
        {
            throw new DeploymentException("Validation of deployment archive " + archive.getName()
                    + " has failed.");
        }

        FileInputStream fis = null;
        try
        {
            checkCancelled(progress, "Cancelled while preparing deployment");

            // Create the agent package directory before extracting into it.
            CommonFileUtil.mkdirsWithWarning(agentPackageDir, 0755);

            // This listener checks for cancellation on every entry, moves agent.manifest into
            // config, and marks the progress complete once extraction finishes.
            final GarDeploymentArchiveExtractionListener gl = new GarDeploymentArchiveExtractionListener(this, progress);

            fis = new FileInputStream(archive);
            // The archive is read a second time here. The first pass only extracted the manifest.
            FileUtils.extractTarball(fis, agentPackageDir, gl);

        }
        catch (IOException e)
        {
            // Cancellation raised from the listener lands here as well. Entries already extracted
            // are left on disk.
            Object[] logVars = new Object[] { archive.getPath(), mDeployRootDir.getPath() };
            CAT.log("failedToExtractGar", logVars);
            LogMessage msg = CAT.getMessage("failedToExtractGar", logVars, null);
            progress.setStatusMessage(msg.getMessage());

            throw new DeploymentException("An IOException occurred during deployment", e);
        }
        finally
        {
            CommonFileUtil.close(fis);
        }
    }// deploy()

    /**
     * Extracts the embedded agent manifest out of the supplied Gar file and creates an AgentManifest
     * object out of the file's data.
     * 
     * @param archive
     *            The deployment file (*.gar) which will be extracted and its configuration archive
     *            contents will be processed
     * @param progress
     *            Tracks the current progress during the deployment
     * @return An {@link AgentManifest} instance which may be used for validation. Returns
     *         <code>null</code> if no manifest could be extracted.
     */
    public static AgentManifest getAgentManifestFromGar(File archive,
            DeploymentProgress progress)
    {
        FileInputStream fis = null;
        File extractedManifest = null;
        try
        {
            fis = new FileInputStream(archive);
            extractedManifest = extractAgentManifestFile(fis, progress);
            
            if (extractedManifest != null)
            {
                CAT.debug("   Extracted " + AbstractDeployer.AGENT_MANIFEST_NAME);
                // The finally block deletes the temporary directory as soon as this returns.
                // loadManifest must therefore finish reading the file here.
                return ManifestLocator.loadManifest(extractedManifest);
            }
        }
        catch (JAXBException e)
        {
            CAT.log("failedToUnmarshalManifest", new Object[] { AbstractDeployer.AGENT_MANIFEST_NAME,
                      archive.getName() }, e);
            progress.setStatusMessage("Failed to parse " + AbstractDeployer.AGENT_MANIFEST_NAME
                    + " from " + archive.getAbsolutePath() + ". Deployment will be cancelled.");
            // Cancelling releases anyone waiting in waitForResult. The caller then sees a null
            // manifest.
            progress.cancelDeployment();
        }
        catch (FileNotFoundException e)
        {
            CAT.log("garArchiveNotFound", new Object[] { archive.getAbsolutePath() }, e);
            progress.setStatusMessage("Failed to locate an " + AbstractDeployer.AGENT_MANIFEST_NAME
                    + " in file " + archive.getAbsolutePath() + ". Deployment will be cancelled.");
            progress.cancelDeployment();
        }
        finally
        {
            CommonFileUtil.close(fis);

            if (extractedManifest != null)
            {
                // The manifest was extracted directly into the temporary ".d" directory, so its
                // parent is that directory.
                final File parentDir = extractedManifest.getParentFile();
                extractedManifest = null;
                try
                {
                    CommonFileUtil.deleteDirectory(parentDir);
                }
                catch (IOException e)
                {
                    CAT.ignoreException("Failed to remove temporary deployment dir: "
                            + parentDir.getAbsolutePath(), e);
                    parentDir.deleteOnExit();
                }
            }
        }

        // Reached when the archive has no manifest or when reading it failed.
        return null;
    }// getAgentManifestFromGar();

    /**
     * <p>
     * Extracts the agent manifest (agent.manifest) out of the supplied Gar file to a temporary
     * location, then returns the location of the extracted manifest file.
     * </p>
     * 
     * @param garStream
     *            Input stream for one of the deployable Agent packages (Gar files).
     * @param progress
     *            The progress tracker of the deployment activity
     * @return A file containing a copy of the manifest residing in the Gar, or <code>null</code> if
     *         no manifest was found or any type of IO exception occurs.
     */
    public static File extractAgentManifestFile(final InputStream garStream,
            final DeploymentProgress progress)
    {
        final ManifestExtractionListener ml = new ManifestExtractionListener();
        File manifestFile = null;
        File extractDir = null;
        try
        {
            // The temporary file only supplies a unique name. It is deleted, and that name plus
            // ".d" becomes the extraction directory.
            extractDir = File.createTempFile("fglam", "gardeploy");
            extractDir.deleteOnExit();
            CommonFileUtil.deleteWithWarning(extractDir);

            // Create an extraction directory next to the temporary file's location.
            extractDir = new File(extractDir.getAbsolutePath() + ".d");
            FileUtils.extractTarball(garStream, extractDir, ml);
            // Null when no entry named agent.manifest was found.
            manifestFile = ml.getExtractManifest();
        }
        catch (IOException e)
        {
            CAT.log("failedToExtractGar", new Object[] { "(.gar input stream)", extractDir }, e);
            progress.setStatusMessage("Failed to extract the " + AbstractDeployer.AGENT_MANIFEST_NAME + ". Cause: "
                    + e.getLocalizedMessage());
            progress.cancelDeployment();
        }
        
        return manifestFile;
    }

    /**
     * Listener for the real extraction. It reports byte progress, enforces cancellation and the
     * install root, and drops the framework jars.
     */
    private static class GarDeploymentArchiveExtractionListener implements
            ArchiveExtractionListener
    {
        private final AbstractDeployer mDeployer;
        private final DeploymentProgress mProgress;
        private int mTotalBytes;

        public GarDeploymentArchiveExtractionListener(final AbstractDeployer deployer,
                final DeploymentProgress progress)
        {
            mDeployer = deployer;
            mProgress = progress;
        }

        @Override
        public void extractionStarted(File destDir, int bytesToExtract) throws IOException
        {
            mTotalBytes = bytesToExtract;
            // Total and remaining are equal, so progress starts at 0%.
            mProgress.setProgress(mTotalBytes, mTotalBytes);
        }

        @Override
        public File extractingEntry(File entry, File destDir) throws IOException
        {
            // Stop processing the deployment here if the deployer has been cancelled.
            mDeployer.checkCancelled(mProgress, "Deployment cancelled while extracting " + entry.getAbsoluteFile());

            // The agent manifest is placed in the config directory.
            if (entry.getName().equals(AbstractDeployer.AGENT_MANIFEST_NAME))
            {
                // The match is on file name only, so an agent.manifest at any depth in the archive
                // ends up in <destDir>/config.
                final File configDir = new NativeFile(destDir, "config");
                entry = new NativeFile(configDir, entry.getName());
            }

            // Make sure the entry stays inside the destination directory.
            mDeployer.checkTargetPath(destDir, entry.getAbsoluteFile());

            // If the Agent Package is still shipping an Agent Framework jar, we don't want to
            // continue processing this entry.
            if (CORE_JAR_EXCLUSIONS.contains(entry.getName()))
            {
                CAT.log("excludingCoreJar", new Object[] { entry.getPath() });
                // Returning null leaves the entry out; the manifest listener below relies on the
                // same behaviour. The path check has already run, so an excluded jar with an
                // escaping path still fails.
                return null;
            }

            return entry;
        }

        @Override
        public void extractedEntry(File entry, File destDir, int bytesRemaining) throws IOException
        {
            mProgress.setProgress(mTotalBytes, bytesRemaining);
        }

        @Override
        public boolean handleExtractionFailure(File entry, IOException excepteion)
        {
            return false;
        }

        @Override
        public void extractionFinished(File destDir) throws IOException
        {
            // Forces 100% and opens the completion gate, which releases waitForResult.
            mProgress.setProgress(mTotalBytes, 0);
            mProgress.setComplete();
        }

    } // class GarDeploymentArchiveExtractionListener

    /**
     * Pulls out only agent.manifest. Its deployer is null, so it must override extractingEntry,
     * because the inherited version calls mDeployer. Its own progress keeps the inherited
     * callbacks from completing the real deployment.
     */
    private static class ManifestExtractionListener extends GarDeploymentArchiveExtractionListener
    {
        private File mManifest = null;

        public ManifestExtractionListener()
        {
            super(null, new NullProgress());
        }

        public File getExtractManifest()
        {
            return mManifest;
        }

        @Override
        public File extractingEntry(File entry, File destDir) throws IOException
        {
            // The manifest is always written directly under destDir, whatever its path in the
            // archive. If several entries match, the last one wins.
            if (!entry.isDirectory() && entry.getName().equals(AbstractDeployer.AGENT_MANIFEST_NAME))
            {
                CAT.debug("Located Agent Manifest in archive "
                        + destDir.getPath());
                mManifest = new NativeFile(destDir, entry.getName());
                return mManifest;
            }

            return null;
        }

    };// class ManifestExtractionListener
}
