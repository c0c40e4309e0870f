package com.raldaro.glue.core.deployment;

import com.raldaro.common.io.NativeFile;
import com.raldaro.common.log.LogCategory;
import com.raldaro.common.log.LogMessage;
import com.raldaro.common.util.CollectionUtils;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.VersionStringComparator;
import com.raldaro.glue.common.util.deployment.AbstractDeployer;
import com.raldaro.glue.common.util.deployment.DeploymentException;
import com.raldaro.glue.common.util.deployment.DeploymentProgress;
import com.raldaro.glue.common.util.deployment.ManifestFactory;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.AgentManifest;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.Agents;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.FglAMAgent;
import com.raldaro.glue.common.util.deployment.manifest.schema.current.HostVersion;
import com.raldaro.glue.core.deployment.spar.SPIBasePackage;
import com.raldaro.glue.core.deployment.spar.SPIPlugin;
import com.raldaro.glue.core.migration.spid.BasePkgFilter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This class contains the bulk of the functionality for deploying a SPID-based SPAR. The basic deployment flow is as follows:
 * <ol>
 * <li>The files in the SPAR are extracted below the output directory (preserving the relative file paths contained in the archive), except for cache
 * and DBVARS/ERRVARS files.</li>
 * <li>Base packages are scanned for in the extracted <i>spid</i> directory.</li>
 * <li>Agent manifests are built from the contents of the base packages, validated, and written into the appropriate locations.</li>
 * <li>The extracted <i>spid</i> directory is removed.</li>
 * </ol>
 */
public class SparDeployer extends AbstractDeployer
{

  private static final LogCategory CAT = LogCategory.getInstance(SparDeployer.class);

  /**
   * Matches entries two levels deep, e.g. "spid/5.0/cache/x.dat" or "Pkg/1.2/World/DBVARS", in any
   * case; such files are skipped so existing caches and variables are not overwritten.
   */
  private static final Pattern SKIP_INSTALL_REGEX = Pattern.compile("[^/]+/[^/]+/(cache/.*|World/(DBVARS|ERRVARS))",
                                                                    Pattern.CASE_INSENSITIVE);
  /**
   * Matched as file-name prefixes, so "SPIUpgrade-2.spar" is refused as well.
   */
  private static final List<String> UNSUPPORTED_SPARS =
      Arrays.asList(new String[] {"SPIDtoFglAMUpgrade", "SPIUpgrade",});

  /**
   * Static, so deployments from every instance run one at a time in this JVM; it also serves as
   * the monitor for the rename retry wait.
   */
  private static final Object DEPLOYMENT_LOCK = new Object();

  private final File mOutputDir;

  private final File mSPIDExtractDir;

  private final List<String> mCartridges = new ArrayList<String>();


  /**
   * Instantiates a new spar deployer.
   * 
   * @param outputDir The directory to which the agent will be deployed. Must be a valid, existing directory.
   * @param agentTypeCache A map of agent IDs to agent types, passed on to the base deployer.
   */
  public SparDeployer(File outputDir, Map<String, Set<String>> agentTypeCache)
  {
    super(agentTypeCache);

    mOutputDir = outputDir;
    // Only checked when assertions are enabled; otherwise a missing directory shows up later as
    // extraction failures.
    assert mOutputDir.exists() : "The output directory must already be created";

    mSPIDExtractDir = new File(mOutputDir, "spid");
  }


  /**
   * Deploys the spar file from the specified source zip file.
   * 
   * @param progress An object to use for reporting deployment progress back to the caller.
   * @param sparFile The spar file to deploy. Must be an existing file with read access.
   * @throws DeploymentException Failure to extract the SPAR, validate its manifests, or write a particular manifest.
   */
  @Override
  public void deploy(DeploymentProgress progress, File sparFile) throws DeploymentException
  {
    if (sparNotSupported(sparFile))
    {
      Object[] msgArgs = {sparFile.getName()};
      CAT.log("sparFileNotSupported", msgArgs);
      progress.setStatusMessage(CAT.getMessage("sparFileNotSupported", msgArgs, null).getMessage());
      // Unsupported archives cancel the deployment instead of throwing, so callers see no
      // DeploymentException.
      progress.cancelDeployment();
      return;
    }

    CAT.log("deployingSpar", new Object[] {mOutputDir, sparFile});

    synchronized (DEPLOYMENT_LOCK)
    {
      ZipInputStream zis = null;
      try
      {
        checkCancelled(progress, "Cancelled while preparing deployment");

        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(sparFile));

        zis = new ZipInputStream(bis);

        // Rough end-to-end estimate for top level progress reporting:
        // stream availability plus 3 non-file task units.
        final int totalSteps = zis.available() + 3;
        progress.setProgress(totalSteps, 0);

        extractFiles(progress, totalSteps, zis);

        Collection<File> basePackages = findBasePackages(progress, totalSteps);

        Map<String, AgentManifest> manifests = createManifests(progress, totalSteps, basePackages);

        List<File> renamedDirs = new ArrayList<File>();
        // BEGIN Validation of AgentManifests
        for (AgentManifest manifest: manifests.values())
        {
          boolean hasFailedValidation = false;
          File verDir = null;
          File pkgDir = new File(mOutputDir, manifest.getName());
          verDir = new File(pkgDir, manifest.getVer());
          
          // We've created the version directory. Now, rename it to include BuildID
          File rename = new File(pkgDir, manifest.getVer() + '-' + manifest.getBuildId());
          if (rename.exists())
          {
            Object[] logVars = {manifest.getName(), manifest.getVer(), manifest.getBuildId()};
            final String messageKey = "existingBuildId";
            CAT.log(messageKey, logVars);
            LogMessage msg = CAT.getMessage(messageKey, logVars, null);
            progress.setStatusMessage(msg.getMessage());
            // Returns without writing manifests or validating the remaining manifests; directories
            // already renamed earlier in this loop are removed.
            CommonFileUtil.deleteDirectory(verDir);
            for (File renamedDir : renamedDirs)
            {
              CommonFileUtil.deleteDirectory(renamedDir);
            }
            cleanupExtractedFiles();
            return;
          }
          if (!verDir.renameTo(rename))
          {
            // Try again after a short wait
            CAT.debug("Rename of " + verDir + " to " + rename +
                      " failed for some reason. Going to sleep on it and try it again.");
            try
            {
              // wait releases DEPLOYMENT_LOCK for up to 10 seconds, so another deploy may run in
              // between; interruption just ends the wait early.
              DEPLOYMENT_LOCK.wait(10000);
            }
            catch (InterruptedException e)
            {
              CAT.debug("Interrupted while sleeping on rename delay", e);
            }
            if (!verDir.renameTo(rename))
            {
              Object[] logVars = {verDir.getPath(), rename.getPath(), manifest.getName(), manifest.getVer(),
                  manifest.getBuildId()};
              final String messageKey = "failedToRenameToBuildId";
              CAT.log(messageKey, logVars);
              LogMessage msg = CAT.getMessage(messageKey, logVars, null);
              progress.setStatusMessage(msg.getMessage());
              hasFailedValidation = true;
            }
          }
          if (!hasFailedValidation)
          {
            renamedDirs.add(rename);
            hasFailedValidation = checkForDuplicateTypes(manifest, progress);
          }
          if (hasFailedValidation)
          {
            // verDir is the pre-rename path; after a successful rename it no longer exists, so the
            // renamed directories, this one's included, are removed as well.
            CommonFileUtil.deleteDirectory(verDir);
            for (File renamedDir : renamedDirs)
            {
              CommonFileUtil.deleteDirectory(renamedDir);
            }
            cleanupExtractedFiles();
            throw new DeploymentException("Validation of deployment archive has failed.");
          }
        }
        // END Validation of AgentManifests

        writeManifests(progress, totalSteps, manifests);

        // Reached only on success; the IOException path does not remove the spid directory.
        cleanupExtractedFiles();
      }
      catch (IOException e)
      {
        Object[] logVars = {sparFile.getPath()};
        final String messageKey = "failedToExtract";
        CAT.log(messageKey, logVars);
        LogMessage msg = CAT.getMessage(messageKey, logVars, null);
        progress.setStatusMessage(msg.getMessage());
        throw new DeploymentException("An IOException occurred during deployment", e);
      }
      finally
      {
        // extractFiles already closes the stream; this second close covers failures before
        // extraction starts.
        CommonFileUtil.close(zis);
      }
    }

    CAT.log("deploymentFinished", new Object[] {sparFile});
  }


  public List<String> getCartridges()
  {
    return Collections.unmodifiableList(mCartridges);
  }


  private void cleanupExtractedFiles() throws IOException
  {
    // Remove everything we extracted out into the spid directory
    CommonFileUtil.deleteDirectory(mSPIDExtractDir);
  }


  private void extractFiles(DeploymentProgress progress, final int totalSteps, ZipInputStream zis) throws IOException
  {
    try
    {
      ZipEntry entry;
      while ((entry = zis.getNextEntry()) != null)
      {
        checkCancelled(progress, "Cancelled while extracting " + entry.getName());

        NativeFile targetFile;
        // Both branches build the same target; entries under "spid/" are just logged as extracted
        // to the temporary area removed later.
        if (entry.getName().startsWith("spid/"))
        {
          targetFile = new NativeFile(mOutputDir, entry.getName());
          // Every target is checked against the output directory before writing, so entry names
          // cannot place files outside it.
          checkTargetPath(mOutputDir, targetFile);
          CAT.log("extractedToTemp", new Object[] {entry.getName(), targetFile});
        }
        else
        {
          targetFile = new NativeFile(mOutputDir, entry.getName());
          checkTargetPath(mOutputDir, targetFile);
        }

        if (entry.isDirectory())
        {
          CAT.debug2("Creating " + targetFile.getCanonicalPath());
          CommonFileUtil.mkdirsWithWarning(targetFile, 0755);
        }
        else
        {
          if (SKIP_INSTALL_REGEX.matcher(entry.getName()).matches())
          {
            CAT.log("skipInstallFile", new Object[] {targetFile});

            // need to create the cache directory anyway
            CommonFileUtil.mkdirsWithWarning(targetFile.getParentFile(), 0755);
          }
          else
          {
            extractFile(targetFile, zis, entry.getTime());
          }
        }

        // Reports progress against totalSteps using the stream's availability, which drops to 0
        // once the stream is exhausted.
        progress.setProgress(totalSteps, zis.available());
      }
    }
    finally
    {
      CommonFileUtil.close(zis);
    }
  }


  private Collection<File> findBasePackages(DeploymentProgress progress, final int totalSteps) throws IOException
  {
    HashMap<String, File> basePackages = CollectionUtils.newHashMap();

    String[] verDirs = mSPIDExtractDir.list();
    if (verDirs != null)
    {
      List<String> spidVersions = Arrays.asList(verDirs);
      // Newest version first, so when the same base package file name appears under several
      // versions the newest one wins in the map below.
      Collections.sort(spidVersions, Collections.reverseOrder(new VersionStringComparator()));

      for (String version : spidVersions)
      {
        checkCancelled(progress, "Cancelled while scanning for base packages");
        File deployDir = new File(mSPIDExtractDir, version + File.separator + "deploy");

        File[] pkgFiles = deployDir.listFiles(new BasePkgFilter());
        if (pkgFiles == null)
        {
          continue;
        }
        for (File basePkg : pkgFiles)
        {
          checkCancelled(progress, "Cancelled while scanning for base packages in " + deployDir);
          String fileName = basePkg.getName();
          if (!basePackages.containsKey(fileName))
          {
            CAT.debug2("Adding base package " + fileName);
            basePackages.put(fileName, basePkg);
          }
        }
      }
    }

    // Scanning done: progress is totalSteps - 2, leaving one unit each for manifest build and
    // write.
    progress.setProgress(totalSteps, totalSteps - 2);

    return basePackages.values();
  }


  private Map<String, AgentManifest> createManifests(DeploymentProgress progress, final int totalSteps,
                                                     Collection<File> basePkgs) throws IOException
  {
    // We use a map here to avoid duplicating much common stuff when
    // we have more than one plugin per spar
    HashMap<String, AgentManifest> manifests = CollectionUtils.newHashMap();
    for (File file : basePkgs)
    {
      checkCancelled(progress, "Cancelled while building manifests");
      // Base packages live in spid/version/deploy, so the grandparent is the version directory
      // used as the SPID home.
      File spidHome = file.getParentFile().getParentFile();
      SPIBasePackage basePkg = new SPIBasePackage(file, spidHome);
      createManifests(basePkg, manifests);
    }

    progress.setProgress(totalSteps, totalSteps - 1);

    return manifests;
  }


  private void createManifests(SPIBasePackage basePkg, Map<String, AgentManifest> manifests)
  {
    // build id used for plugins that don't provide one
    final String defaultBuildId = ManifestFactory.BUILD_ID_DATE_FORMAT.format(new Date());

    for (SPIPlugin plugin : basePkg.getPlugins())
    {
      Agent convertedAgent;
      try
      {
        convertedAgent = plugin.getConvertedAgent();
      }
      catch (IOException e)
      {
        // do not stop conversion of agents--assume it's OK to
        // keep going
        CAT.log("cantConvertAgent", new Object[] {plugin}, e);
        continue;
      }
      if (convertedAgent == null)
      {
        // legitimately cannot construct an agent manifest for this
        // for one reason or 'nother
        CAT.debug("The SPI plugin " + plugin + " does not convert to a FglAM agent");
        continue;
      }

      String buildId;
      // if plugin did not have build ID, use the spar deployment date
      if (plugin.getBuildId() == null)
      {
        buildId = defaultBuildId;
      }
      else
      {
        buildId = plugin.getBuildId();
      }

      String version = plugin.getVersion();
      String cartridge = plugin.getCartridge();

      // agent manifest location:
      //   cartridge/version-buildId/config/agent.manifest
      String manifestName =
          cartridge
              + File.separator
              + version
              + '-'
              + buildId
              + File.separator
              + "config"
              + File.separator
              + "agent.manifest";

      // One entry per converted plugin, so a cartridge may appear more than once in getCartridges.
      mCartridges.add(cartridge);
      
      // Plugins with the same cartridge, version and build ID share one manifest and are merged
      // into its agent list.
      AgentManifest manifest = manifests.get(manifestName);
      if (manifest == null)
      {
        manifest = createEmptyManifest(cartridge, version, buildId);
        manifests.put(manifestName, manifest);
      }

      // add this agent to the manifest
      Agents agents = manifest.getAgents();
      if (agents == null)
      {
        agents = new Agents();
        manifest.setAgents(agents);
      }

      agents.getList().add(convertedAgent);

      // we inherit the agent's outofprocness
      if (convertedAgent instanceof FglAMAgent)
      {
        // One out-of-process agent makes the whole manifest out-of-process; it is never reset to
        // false.
        manifest.setOutOfProcess(true);
      }
    }
  }


  private void writeManifests(DeploymentProgress progress, final int totalSteps,
                              Map<String, AgentManifest> manifests) throws IOException
  {
    for (Map.Entry<String, AgentManifest> entry : manifests.entrySet())
    {
      File outFile = new File(mOutputDir, entry.getKey());
      AgentManifest contents = entry.getValue();

      checkCancelled(progress, "Cancelled while writing manifest " + outFile);
      ManifestLocator.saveManifest(outFile, contents);
    }

    progress.setProgress(totalSteps, totalSteps);
  }


  private AgentManifest createEmptyManifest(String name, String version, String buildID)
  {
    // create an AgentManifest for this plugin's agent. we need
    // hostversion, version, manifest, namespace
    CAT.debug("Creating new manifest " + name + ", version " + version);
    AgentManifest ret = new AgentManifest();
    HostVersion hostVersion = new HostVersion();
    hostVersion.setMin("5.6.10");

    ret.setVersion(hostVersion);
    ret.setName(name);
    ret.setVer(version);
    ret.setBuildId(buildID);

    // in process unless an FglAM agent is added later
    ret.setOutOfProcess(false);

    // agent config goes into the SPI node
    ret.setConfigNamespace("SPI");
    return ret;
  }


  private void extractFile(NativeFile targetFile, InputStream ncis, long modTime) throws IOException
  {
    CommonFileUtil.mkdirsWithWarning(targetFile.getParentFile(), 0755);
    FileOutputStream fos = new FileOutputStream(targetFile);
    try
    {
      byte[] buf = new byte[4096];
      int length;
      // read returns -1 at the end of the current entry, which ends the copy without touching the
      // next entry.
      while ((length = ncis.read(buf, 0, buf.length)) > 0)
      {
        fos.write(buf, 0, length);
      }
    }
    finally
    {
      CommonFileUtil.close(fos);
    }

    // -1 means the entry has no modification time
    if (modTime != -1L && !targetFile.setLastModified(modTime))
    {
      CAT.log("cannotSetLastModified", new Object[] {targetFile, modTime});
    }
    // Every extracted file, data or not, gets 0755.
    targetFile.setPermissions(0755);
  }


  private boolean sparNotSupported(File sparFile)
  {
    String fileName = sparFile.getName();
    for (String s : UNSUPPORTED_SPARS)
    {
      if (fileName.startsWith(s))
      {
        return true;
      }
    }
    return false;
  }

}
