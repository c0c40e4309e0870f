package com.raldaro.glue.core.deployment;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;
import com.raldaro.glue.common.util.deployment.ManifestLocator;
import com.raldaro.glue.common.util.scheduler.AbstractScheduledTask;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Scans and deletes obsolete deployment directories. Blacklisted package
 * directories (based on the blacklist configuration) are always ignored.
 * <p>
 * If all deployments are to be removed, every non-blacklisted package
 * directory in scope is deleted. Otherwise, for package directories holding
 * more than one version directory, each version directory that has no
 * manifest file (i.e. no file of the form
 * /&lt;product&gt;/&lt;version&gt;/config/agent.manifest) is presumed to be
 * obsolete and deleted.
 * <p>
 * {@link #execute()} acquires the deployment lock itself;
 * {@link #executeUnderExistingLock()} expects the caller to hold it.
 */
public class PurgeObsoleteDeploymentsTask extends AbstractScheduledTask
{

  private static final LogCategory CAT = LogCategory.getInstance(PurgeObsoleteDeploymentsTask.class);

  /**
   * Package directory names we're going to ignore (i.e. never remove).
   */
  private final Set<String> mBlacklist = initBlacklist();

  private final File mDeploymentRoot;

  /**
   * It <b>is</b> legitimate for this to be {@code null}, meaning the purge
   * should cover all package directories; it is used as a filter.
   */
  private final File mAgentPackageDir;

  /**
   * Indicates that if a directory is found in {@link #mDeploymentRoot}, or
   * {@link #mAgentPackageDir} if it is non-null, then the entire directory
   * should be purged irrespective of whether it has an agent.manifest.
   */
  private final boolean mRemoveAll;

  /**
   * This is the system property that will include any user-defined obsolete
   * package directories that should be ignored. Each package name should be
   * separated by a semicolon (;). E.g. {@code
   * -Dquest.glue.purgeblacklist=JavaEE;bonkers}
   */
  public static final String BLACKLIST_PROPERTY = "quest.glue.purgeblacklist";


  /**
   * These are the names of agent types that should be excluded and never
   * purged. This array represents the default that can be augmented with user
   * preference through the use of the {@link #BLACKLIST_PROPERTY} property.
   */
  private static final String[] DEFAULT_BLACKLIST =
    {
      "JavaEE",
    };


  /**
   * This constructor assumes all package dirs should be scanned for obsoleted.
   *
   * @param deploymentRoot the root of the deployment directory tree (contains
   *          all agent types). Never {@code null}.
   */
  public PurgeObsoleteDeploymentsTask(File deploymentRoot)
  {
    this(deploymentRoot, null, false);
  }

  /**
   * If the package name is not {@code null}, only that package directory will
   * be scanned for old versions.
   * <p>
   * It <b>is</b> legitimate for both the package name and removeAll flag to be
   * set.
   *
   * @param deploymentRoot the root of the deployment directory tree (contains
   *          all agent types). Never {@code null}.
   * @param agentPackageName the package directory to restrict the purge to, or
   *          {@code null} for all package directories
   * @param removeAll if the {@code agentPackageDir} exists and this is
   *          {@code true}, just delete the entire directory. Should only be
   *          used if an agent of the type represented is being removed. If
   *          {@code agentPackageDir} is {@code null} then this should be set
   *          to {@code false}.
   */
  public PurgeObsoleteDeploymentsTask(File deploymentRoot, @Nullable String agentPackageName, boolean removeAll)
  {
    // The group name embeds the package name, so the all-packages constructor yields the group
    // "AgentDeployment:null".
    super("AgentDeployment:" + agentPackageName, "ObsoleteDeploymentScanner", true);
    mDeploymentRoot = deploymentRoot;
    // The package directory is resolved against the deployment root, so a name that is really a
    // relative path narrows the purge to that subdirectory.
    mAgentPackageDir = agentPackageName != null ? new File(mDeploymentRoot, agentPackageName) : null;
    mRemoveAll = removeAll;
  }

  /**
   * Removes the given agent home directory entirely. The deployment root is
   * taken to be the grandparent of that directory.
   *
   * @param agentPackageName the package name, used in the task group name
   * @param agentHomeDir the home directory of the version to be deleted
   */
  public PurgeObsoleteDeploymentsTask(String agentPackageName, File agentHomeDir)
  {
    super("AgentDeployment:" + agentPackageName, "ObsoleteDeploymentScanner", true);
    // Expects a home directory laid out as root/package/version; a shallower path makes
    // getParentFile return null here and throws NullPointerException.
    mDeploymentRoot = agentHomeDir.getParentFile().getParentFile();
    // Here the "package dir" is one version directory, and because mRemoveAll is true only that
    // version is deleted, not its siblings.
    mAgentPackageDir = agentHomeDir;
    mRemoveAll = true;
  }


  @Override
  public void execute()
  {
    // When no lock is obtained nothing is purged and the task only logs, so a run can be skipped
    // quietly until the next schedule.
    DeploymentFileLock lock = DeploymentManager.obtainLock(false);
    if (lock != null)
    {
      try
      {
        executeUnderExistingLock();
      }
      finally
      {
        // Released in finally so a runtime failure inside the purge cannot leave the deployment
        // lock held.
        DeploymentManager.releaseLock(lock);
      }
    }
    else
    {
      CAT.log("noLockAcquired", new Object[] {getGroup(), getName()});
    }
  }


  /**
   * Runs the purge without acquiring the deployment lock; the caller must
   * already hold it.
   */
  void executeUnderExistingLock()
  {
    // A missing root is not an error; the task simply does nothing.
    if (mDeploymentRoot.exists() && mDeploymentRoot.isDirectory())
    {
      if (mAgentPackageDir != null)
      {
        purgeObsoleteVersionDirs(mAgentPackageDir);
      }
      else
      {
        // listFiles returns null when the root cannot be read, which is treated the same as an
        // empty root.
        File[] pkgDirs = mDeploymentRoot.listFiles();
        if (pkgDirs != null)
        {
          for (File pkgDir : pkgDirs)
          {
            purgeObsoleteVersionDirs(pkgDir);
          }
        }
      }
    }
  }


  private void purgeObsoleteVersionDirs(File agentPackageDir)
  {
    // Plain files at package level and blacklisted names are skipped in both modes, including
    // remove-all.
    if (agentPackageDir.isDirectory()
        && !mBlacklist.contains(agentPackageDir.getName()))
    {
      if (mRemoveAll)
      {
        try
        {
          CAT.debug("Removing Agent Package deployment " + agentPackageDir.getAbsolutePath());
          CommonFileUtil.deleteDirectory(agentPackageDir);
        }
        catch (IOException e)
        {
          // Deletion failures are logged and swallowed so one locked directory does not stop the
          // rest of the scan.
          CAT.ignoreException("Failed to remove deployment directory " + agentPackageDir.getAbsolutePath(), e);
          CAT.log("failedToUnDeploy", new Object[] {agentPackageDir.getName(), agentPackageDir.getAbsolutePath(),
              e.getLocalizedMessage()});
        }
      }
      else
      {
        File[] verDirs = agentPackageDir.listFiles();
        // A package with a single entry is never touched, so its only version survives even
        // without a manifest.
        if (verDirs != null && verDirs.length > 1)
        {
          // Sorting makes deletion order, and so log order, deterministic across platforms;
          // File.compareTo is case-sensitive or not depending on the file system.
          Arrays.sort(verDirs, new Comparator<File>()
          {
            @Override
            public int compare(File thingOne, File thingTwo)
            {
              return thingOne.compareTo(thingTwo);
            }
          });
          for (File verDir : verDirs)
          {
            try
            {
              // Version directories that still hold an AgentManifest are kept
              if (ManifestLocator.findManifests(verDir, true).isEmpty())
              {
                CAT.debug("Removing obsolete deployment " + verDir.getAbsolutePath());
                CommonFileUtil.deleteDirectory(verDir);
              }
            }
            catch (IOException e)
            {
              CAT.ignoreException("Failed to remove obsolete directory " + verDir.getAbsolutePath(), e);
              CAT.log("failedToRemoveObsoleteDir", new Object[] {agentPackageDir.getName(), verDir.getAbsolutePath(),
                  e.getLocalizedMessage()});
            }
          }
        }
      }
    }
  }


  /**
   * The default blacklist is augmented with the package names from the
   * {@link #BLACKLIST_PROPERTY} system property, if set. The property should
   * just be a semicolon separated list of agent package names.
   *
   * @return a non-{@code null} unmodifiable set of agent package name strings
   */
  private Set<String> initBlacklist()
  {
    HashSet<String> result = new HashSet<String>();
    result.addAll(Arrays.asList(DEFAULT_BLACKLIST));
    String blacklistProp = System.getProperty(BLACKLIST_PROPERTY, "");
    if (!blacklistProp.isEmpty())
    {
      // Empty pieces from a doubled or trailing semicolon are added as empty names, which match no
      // directory.
      result.addAll(Arrays.asList(blacklistProp.split(";")));
    }
    return Collections.unmodifiableSet(result);
  }

}
