package com.raldaro.glue.tools.agentharness.support;

import com.raldaro.common.support.Collector;
import com.raldaro.glue.core.supportbundle.SupportBundleHandler;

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
    * The list of collectors
    */
   private final List<Collector> mCollectors;

   /**
    * Simple constructor
    */
   public AgentHarnessCollectorProvider()
   {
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
}
