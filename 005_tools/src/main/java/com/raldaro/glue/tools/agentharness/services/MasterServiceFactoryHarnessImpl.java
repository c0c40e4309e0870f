/*
 * Builds the service factory the harness uses, registering the harness versions of the ASP,
 * timestamp, upstream connection, topology submission and agent resource services together with
 * the usual core service implementations. Registration happens in the public constructor, walking
 * the fixed list in order. A class whose registration throws NoSuchMethodException is logged and
 * skipped, and the remaining classes are still registered.
 */
package com.raldaro.glue.tools.agentharness.services;

import com.raldaro.common.log.LogCategory;
import com.raldaro.glue.core.services.AbstractServiceImpl;
import com.raldaro.glue.core.services.AgentInfoServiceImpl;
import com.raldaro.glue.core.services.AgentMetadataServiceImpl;
import com.raldaro.glue.core.services.AgentStatusServiceImpl;
import com.raldaro.glue.core.services.CanonicalNameServiceImpl;
import com.raldaro.glue.core.services.LogServiceImpl;
import com.raldaro.glue.core.services.MasterServiceFactory;
import com.raldaro.glue.core.services.MemoryWarningServiceImpl;
import com.raldaro.glue.core.services.RegistrationServiceImpl;
import com.raldaro.glue.core.services.UnitServiceImpl;
import com.raldaro.glue.core.services.dns.DnsResolverServiceImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MasterServiceFactoryHarnessImpl extends MasterServiceFactory {
   private static final LogCategory CAT = LogCategory.getInstance(MasterServiceFactoryHarnessImpl.class);

   /**
    * Default Services list
    */
   private static final List<Class<? extends AbstractServiceImpl>> RUNNER_SERVICES = Collections.unmodifiableList(Arrays.asList(
         ASPServiceHarnessImpl.class,
         TimestampServiceHarnessImpl.class,
         UpstreamConnectionServiceHarnessImpl.class,
         TopologyDataSubmissionHarnessImpl.class,
         TopologyDataSubmission2HarnessImpl.class,
         AgentResourceServiceHarnessImpl.class,
         CanonicalNameServiceImpl.class,
         DnsResolverServiceImpl.class,
         LogServiceImpl.class,
         AgentStatusServiceImpl.class,
         AgentInfoServiceImpl.class,
         AgentMetadataServiceImpl.class,
         RegistrationServiceImpl.class,
         UnitServiceImpl.class,
         MemoryWarningServiceImpl.class));



   /**
    * The public constructor always registers the full service list.
    */
   public MasterServiceFactoryHarnessImpl() {
      this(true);
   }

   /**
    * Passing false leaves the factory with no registered services, so a subclass can register its
    * own set.
    */
   protected MasterServiceFactoryHarnessImpl(boolean registerCoreServiceImpls) {
      if (registerCoreServiceImpls) {
         registerCoreServiceImpls();
      }
   }


   private void registerCoreServiceImpls() {
      // Registers the list in order; a failure for one class does not stop the loop.
      for (final Class<? extends AbstractServiceImpl> svcImpl : RUNNER_SERVICES) {
         try {
            registerServiceImpl(svcImpl);
         }
         catch (NoSuchMethodException e) {
            // The failure is only logged, so that service is simply missing from the factory
            // rather than aborting construction.
            CAT.errorUnexpected("Core service " + svcImpl + " could not be registered", e);
         }
      }
   }
}
