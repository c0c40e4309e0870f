package com.raldaro.glue.tools.agentharness.support;

import com.raldaro.common.support.Collector;
import com.raldaro.common.support.collectors.FileSystemCollector;
import com.raldaro.common.support.utils.DirectoryWalker;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A minimal implementation of a CollectorProvider.
 * <p/>
 * This essentially just stores a list of collectors.
 */
public class AgentHarnessCollectorProvider implements SupportBundleHandler.CollectorProvider
{
   /**
    * Parent of the "credentials" directory whose INF files are collected by
    * addCredentialCollector.
    */
   private final File mStateDir;

   /**
    * The list of collectors
    */
   private final List<Collector> mCollectors;

   /**
    * Simple constructor
    *
    * @param stateDir
    */
   public AgentHarnessCollectorProvider(File stateDir)
   {
      mStateDir = stateDir;
      mCollectors = new ArrayList<Collector>();
   }
   
   /**
    * {@inheritDoc}
    */
   @Override
   public List<Collector> getCollectors()
   {
      // Returns the live list, so collectors added later are visible to callers holding it.
      return mCollectors;
   }

   /**
    * Add a collector to the list.
    *
    * @param collector The collector to be added
    */
   public void addCollector(Collector collector)
   {
      mCollectors.add(collector);
   }

   /**
    * Add a specific collector to the list
    *
    * @param repositoryXML The repository for which credentials should be collected
    */
   public void addCredentialCollector(File repositoryXML)
   {
      // Builds one collector holding both walkers, so the repository file and the INF files end up
      // under the same "/credentials" bundle entry.
      FileSystemCollector collector =
            new FileSystemCollector("Credentials", "/credentials");
      // Add the repository file itself
      DirectoryWalker walker = new DirectoryWalker(repositoryXML.getParentFile());
      walker.addInclude("**/" + repositoryXML.getName());
      collector.addDirectoryWalker(walker);

      // And the credential INF files themselves
      walker = new DirectoryWalker(new File(mStateDir, "credentials"));
      // Only files ending in ".inf" are taken from the credentials directory.
      walker.addInclude("**/*.inf");
      collector.addDirectoryWalker(walker);

      addCollector(collector);
   }
}
